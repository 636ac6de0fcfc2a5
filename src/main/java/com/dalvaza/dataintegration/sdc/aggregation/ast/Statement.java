/*
 * Abstract base for statement nodes; it only forwards the location.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

public abstract class Statement extends Node {
    public Statement(Location location){
        super(location);
    }
}
