/*
 * Integer literal node. The constructor stores the value and sets the builtin integer type at
 * once, so getType is not null after construction. It reports itself idempotent, unlike Node's
 * default.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.type.Builtins;

/**
 * Integer literal, of type integer.
 */
public class IntegerExp extends Exp {
    public IntegerExp(Location location, int value) {
        super(location);
        this.value = value;
        setType(Builtins.Integer.getInstance());
    }

    public int getValue() {
        return value;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitIntegerExp(this);
    }

    @Override
    public boolean isIdempotent() {
        return true;
    }

    private final int value;
}
