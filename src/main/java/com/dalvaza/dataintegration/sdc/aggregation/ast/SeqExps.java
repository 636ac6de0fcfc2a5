/*
 * Expression node holding an ordered list of expressions. The whole list can be swapped through
 * setExps.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import java.util.ArrayList;
import java.util.List;

/**
 * Sequence of expressions
 */
public class SeqExps extends Exp {
    public SeqExps(Location location, List<Exp> exps) {
        super(location);
        this.exps = exps;
    }

    /**
     * Wraps a single expression in a new one-element ArrayList, which callers can extend through
     * getExps.
     */
    public SeqExps(Location location, Exp exp){
        super(location);
        this.exps = new ArrayList<>(1);
        exps.add(exp);
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitSeqExps(this);
    }

    public List<Exp> getExps() {
        return exps;
    }

    public void setExps(List<Exp> exps) {
        this.exps = exps;
    }

    private List<Exp> exps;
}
