/*
 * Named, typed formal of a function signature. Compatibility and the inner template both come from
 * the type alone, and toString prints the type before the name.
 */
package com.dalvaza.dataintegration.sdc.aggregation.type;

/**
 * A named formal of a function signature.
 */
public class Field {
    public Field(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Delegates to the field's type; the name plays no part.
     */
    public Template getInnerTemplate() {
        return type.getInnerTemplate();
    }

    /**
     * Fields are compatible when their types are; names do not matter.
     */
    public boolean isCompatibleWith(Field other) {
        return type.isCompatibleWith(other.type);
    }

    /**
     * Type then name, e.g. "integer x".
     */
    @Override
    public String toString() {
        return type.toString() + ' ' + name;
    }

    private final String name;
    private final Type type;
}
