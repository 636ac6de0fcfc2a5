package com.dalvaza.dataintegration.sdc.aggregation.type;

public abstract class Type {

    /**
     * Checks whether the current type is compatible with the given one. This means it's enough, for the other type, to
     * become the current type (for instance by calling methods, or by affectation).
     */
    public boolean isCompatibleWith(Type type) {
        // Compatible only with nil or with this exact instance after the other side is resolved,
        // so singleton identity matters.
        return type == Builtins.Nil.getInstance() || this == type.actual();
    }

    public Array getArrayOf() {
        // Each call creates a new Array instance.
        return new Array(this);
    }

    public Type actual() {
        return this;
    }

    public void reset() {
    }

    public Template getInnerTemplate() {
        // Null means no template occurs inside this type.
        return null;
    }

    public boolean isArray() {
        return false;
    }

    /**
     * @return The string representation of the type.
     */
    abstract public String toString();
}
