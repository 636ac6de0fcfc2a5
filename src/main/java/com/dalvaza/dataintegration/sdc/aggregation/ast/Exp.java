/*
 * Base of expression nodes: it adds a mutable type slot to Node's location, and literal subclasses
 * fill that slot in their constructors.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.type.Type;

/**
 * An expression: a node that carries its type, null until it is set.
 */
public abstract class Exp extends Node {
    public Exp(Location location) {
        super(location);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    private Type type = null;
}
