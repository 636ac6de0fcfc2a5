/*
 * Type variable that binds on its first successful compatibility check and then behaves as the
 * bound type until reset clears it. Before binding, it rejects types matched by a denied type, and
 * it rejects arrays once denyArrays has been called. map associates concrete types with evaluation
 * handlers, which are looked up by the bound type.
 */
package com.dalvaza.dataintegration.sdc.aggregation.type;

import com.dalvaza.dataintegration.sdc.aggregation.Builtin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Template extends Type {

    public Template(String name) {
        this.name = name;
    }

    @Override
    public boolean isCompatibleWith(Type type) {
        // While unbound, this check has a side effect: on success it stores the argument as the
        // binding.
        if (actual == null) {
            for (Type denied : denieds) {
                if (denied.isCompatibleWith(type.actual())) {
                    return false;
                }
            }

            if (type.actual().isArray() && denyArrays) {
                return false;
            }

            actual = type;
            return true;
        }

        // Once bound, the check defers to the bound type, so T bound to integer then accepts
        // integer or nil and rejects string.
        return actual.isCompatibleWith(type);
    }

    @Override
    public Type actual() {
        if (actual == null) {
            return super.actual();
        }

        return actual;
    }

    @Override
    public Template getInnerTemplate() {
        return this;
    }

    @Override
    public void reset() {
        actual = null;
    }

    @Override
    public boolean isArray() {
        return actual.isArray();
    }

    public String toString() {
        if (actual == null) {
            return "template " + name;
        } else {
            return actual.toString();
        }
    }

    public Template map(Type type, Builtin.EvaluationHandler handler) {
        typeMapping.put(type, handler);
        return this;
    }

    public Template deny(Type type) {
        denieds.add(type);
        return this;
    }

    public Template denyArrays() {
        denyArrays = true;
        return this;
    }

    public Map<Type, Builtin.EvaluationHandler> getTypeMapping() {
        return typeMapping;
    }

    public Set<Type> getDenieds() {
        return denieds;
    }

    public boolean isDenyArrays() {
        return denyArrays;
    }

    /**
     * Looks up the handler by the bound type. After map(integer, h) and a binding to integer this
     * returns h. Keys compare by identity because no type overrides equals.
     */
    public Builtin.EvaluationHandler getEvaluationHandler() {
        return typeMapping.get(actual);
    }

    private final Map<Type, Builtin.EvaluationHandler> typeMapping = new HashMap<>();

    private final Set<Type> denieds = new HashSet<>();
    private boolean denyArrays = false;

    private Type actual = null;
    private final String name;
}
