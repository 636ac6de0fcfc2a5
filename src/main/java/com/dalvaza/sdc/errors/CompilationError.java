/*
 * Holds one script compilation error: a kind, a source location and a message, each checked
 * non-null at construction. The two shorter constructors delegate to the three-argument one,
 * either filling in the GENERIC kind with an UnknownLocation or building a one-line Location from
 * a line and two columns. getFullMessage joins the kind's label, the printed location when it is
 * known, and the message, while the line and column getters read straight from the location.
 */
package com.dalvaza.sdc.errors;

import com.google.common.base.Preconditions;

import java.io.StringWriter;

/**
 * An error found while compiling a script, with its kind, its {@link Location} and a message.
 */
public class CompilationError {
    private final ErrorKind errorKind;
    private final Location location;
    private final String errorMessage;

    public CompilationError(String errorMessage) {
        // Without position data, the error gets the GENERIC kind and an UnknownLocation, which is
        // built from -1 for every coordinate.
        this(ErrorKind.GENERIC, new UnknownLocation(), errorMessage);
    }

    public CompilationError(ErrorKind errorKind, int line, int startColumn, int endColumn, String errorMessage) {
        this(errorKind, new Location(line, startColumn, line, endColumn), errorMessage);
    }

    public CompilationError(ErrorKind errorKind, Location location, String errorMessage) {
        this.errorKind = Preconditions.checkNotNull(errorKind);
        this.location = Preconditions.checkNotNull(location);
        this.errorMessage = Preconditions.checkNotNull(errorMessage);
    }

    /**
     * Each kind overrides toString with the label that getFullMessage places before the location
     * and message.
     */
    public enum ErrorKind {
        LEXICAL {
            @Override
            public String toString() {
                return "Lexical error";
            }
        },
        PARSING {
            @Override
            public String toString() {
                return "Parsing error";
            }
        },
        BINDIND {
            @Override
            public String toString() {
                return "Name binding error";
            }
        },
        TYPE {
            @Override
            public String toString() {
                return "Type error";
            }
        },
        PATH {
            @Override
            public String toString() {
                return "Path expr error";
            }
        },
        GENERIC {
            @Override
            public String toString() {
                return "Error";
            }
        }
    }

    public ErrorKind getErrorKind() {
        return errorKind;
    }

    public String getFullMessage() {
        StringWriter sw = new StringWriter();
        sw.append(errorKind.toString()).append(": ");
        // The location and its separator are skipped when the location reports itself unknown; for
        // example, a LEXICAL error with such a location reads "Lexical error: " followed directly
        // by the message.
        if (location != null && !location.isUnknown()) {
            location.print(sw);
            sw.append(": ");
        }
        sw.append(errorMessage);
        return sw.toString();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getLineNumber() {
        return location.getBeginLine();
    }

    public int getStartColumn() {
        return location.getBeginColumn();
    }

    public int getEndColumn() {
        return location.getEndColumn();
    }
}
