/*
 * A Location with every coordinate set to -1, used when no position is known.
 */
package com.dalvaza.sdc.errors;

public class UnknownLocation extends Location {
    public UnknownLocation() {
        super(-1, -1, -1, -1);
    }
}
