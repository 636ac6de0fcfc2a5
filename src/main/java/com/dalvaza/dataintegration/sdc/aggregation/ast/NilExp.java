/*
 * Expression node with no payload beyond its location, dispatched to visitNilExp.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

public class NilExp extends Exp {
    public NilExp(Location location) {
        super(location);
    }
    
    @Override
    public void accept(Visitor visitor) {
        visitor.visitNilExp(this);
    }
}
