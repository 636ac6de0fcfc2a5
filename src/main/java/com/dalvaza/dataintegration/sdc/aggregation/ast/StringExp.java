/*
 * String literal node. The constructor stores the text and sets the builtin string type at once,
 * so getType is not null after construction. It reports itself idempotent, unlike Node's default.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.type.Builtins;

/**
 * String literal, of type string.
 */
public class StringExp extends Exp {
    public StringExp(Location location, String text) {
        super(location);
        this.text = text;
        setType(Builtins.String.getInstance());
    }

    public String getText() {
        return text;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitStringExp(this);
    }

    @Override
    public boolean isIdempotent() {
        return true;
    }

    private final String text;
}
