/*
 * Array type over one element type, passing template lookup, reset and resolution on to that
 * element. Two arrays match when either element type is nil or the element types are compatible.
 */
package com.dalvaza.dataintegration.sdc.aggregation.type;

public class Array extends Type {

    public Array(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    private final Type type;

    @Override
    public Type actual() {
        // Returns a new array over the resolved element and leaves this one unchanged.
        return new Array(type.actual());
    }

    public String toString() {
        return "array of " + type.toString();
    }

    @Override
    public Template getInnerTemplate() {
        return type.getInnerTemplate();
    }

    @Override
    public void reset() {
        type.reset();
    }

    @Override
    public boolean isArray() {
        return true;
    }

    @Override
    public boolean isCompatibleWith(Type type) {
        Type actualType = type.actual();

        Array otherArray;

        try {
            otherArray = (Array) actualType;
        } catch (ClassCastException e) {
            return false;
        }

        if (otherArray == null)
            return false;

        if (otherArray.getType() == Builtins.Nil.getInstance())
            return true;

        if (getType() == Builtins.Nil.getInstance())
            return true;

        // This call can bind a template element: an array of unbound template T checked against an
        // array of integer binds T to integer.
        return getType().isCompatibleWith(otherArray.getType());
    }
}
