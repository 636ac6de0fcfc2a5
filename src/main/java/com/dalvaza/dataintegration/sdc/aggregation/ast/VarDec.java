/*
 * Declaration statement holding a type string, a name and a replaceable initial value; its
 * resolved Type starts null until setType is called.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.type.Type;

/**
 * A variable declaration can be annotated with a type.
 */
public class VarDec extends Statement {
    private final String typeStr;
    private final String varName;
    private Exp              value;

    public VarDec(Location loc, String typeStr, String varName, Exp exp) {
        super(loc);
        this.typeStr = typeStr;
        this.varName = varName;
        this.value = exp;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getVarName() {
        return varName;
    }

    public Exp getValue() {
        return value;
    }


    public void setValue(Exp value) {
        this.value = value;
    }

    public void incrRef() {
        ref += 1;
    }

    @Override
    public void accept(Visitor v) { v.visitVarDec(this); }

    public Type getType() { return type; }

    @Override
    public boolean isIdempotent() {
        // Idempotent only while incrRef has never been called; one call makes ref 1 and this
        // returns false from then on.
        return ref == 0;
    }

    public void setType(Type type) {
        this.type = type;
    }

    private Type type = null;
    private int ref = 0;
}
