/*
 * Assignment node binding a variable name to a value expression. The value can be replaced, and
 * the VarDec stays null until setVarDec records one.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

public class AssignExp extends Exp {
    public AssignExp(Location location, String varName, Exp value) {
        super(location);
        this.varName = varName;
        this.value = value;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitAssignExp(this);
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

    public void setVarDec(VarDec dec) {
        this.dec = dec;
    }

    public VarDec getVarDec() {
        return dec;
    }

    private final String varName;
    private Exp value;
    private VarDec dec = null;
}
