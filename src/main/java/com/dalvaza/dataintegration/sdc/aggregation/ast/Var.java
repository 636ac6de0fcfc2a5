/*
 * Variable reference node; its declaration link starts null and getDec returns null until
 * setVarDec is called, then whatever was last set.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

public class Var extends Exp {
    private String varName;

    public Var(Location loc, String varName) {
        super(loc);
        this.varName = varName;
    }

    public String getVarName() {
        return varName;
    }

    @Override
    public void accept(Visitor v) { v.visitVar(this); }

    public void setVarDec(VarDec varDec) {
        this.dec = varDec;
    }

    public VarDec getDec() {
        return dec;
    }

    private VarDec dec = null;
}
