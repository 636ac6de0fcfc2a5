/*
 * The base checked exception for these errors, offering the four standard Exception constructor
 * forms that pass the message and cause through.
 */
package com.dalvaza.sdc.errors;

public class SDCException extends Exception {
    private static final long serialVersionUID = 7751997921722480177L;

    public SDCException() {
        super();
    }

    public SDCException(String message) {
        super(message);
    }

    public SDCException(Throwable e) {
        super(e);
    }

    public SDCException(String msg, Throwable e) {
        super(msg, e);
    }
}
