/*
 * AST leaf holding a symbol string; accept dispatches to visitSymbol, and isIdempotent always
 * returns true.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

public class Symbol extends Exp {
    private String symbol;

    public Symbol(Location loc, String symbol) {
        super(loc);
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public void accept(Visitor v) { v.visitSymbol(this); }

    @Override
    public boolean isIdempotent() {
        return true;
    }
}
