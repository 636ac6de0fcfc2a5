/*
 * Immutable source span with a begin and end line and column. It can be joined from two spans,
 * tested for the all -1 unknown marker, and printed as line:column pairs.
 */
package com.dalvaza.sdc.errors;

import java.io.StringWriter;

/**
 * A span of source text from (beginLine, beginColumn) to (endLine, endColumn).
 */
public class Location {
    private final int beginLine;
    private final int beginColumn;
    private final int endLine;
    private final int endColumn;

    public Location(int beginLine, int beginColumn, int endLine, int endColumn) {
        this.beginLine = beginLine;
        this.beginColumn = beginColumn;
        this.endLine = endLine;
        this.endColumn = endColumn;
    }

    /**
     * Starts where begin starts and ends where end ends.
     */
    public Location(Location begin, Location end) {
        // Example: begin 3:5-3:9 and end 4:1-4:6 give 3:5-4:6; begin's end and end's start are
        // dropped.
        this(begin.beginLine, begin.beginColumn, end.endLine, end.endColumn);
    }

    public int getBeginLine() {
        return beginLine;
    }

    public int getBeginColumn() {
        return beginColumn;
    }

    public int getEndColumn() {
        return endColumn;
    }

    /**
     * True for the -1 coordinates of an UnknownLocation.
     */
    public boolean isUnknown() {
        // All four must be -1; a span with only some coordinates at -1 is not unknown.
        return beginLine == -1 && beginColumn == -1 && endLine == -1 && endColumn == -1;
    }

    /**
     * Writes "beginLine:beginColumn-endLine:endColumn", e.g. "3:5-3:9".
     */
    public void print(StringWriter writer) {
        writer.append(beginLine + ":" + beginColumn + "-" + endLine + ":" + endColumn);
    }
}
