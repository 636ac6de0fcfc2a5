// Stand-in for the maker's shared utility library, which this build cannot have: only what this code calls.
package com.dalvaza.util;

/**
 * An exception that carries a numeric error code beside its message.
 */
public class TypedException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public TypedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
