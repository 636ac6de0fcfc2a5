/*
 * Syntax tree node for a rule's left-hand side: it holds only its location and dispatches to
 * visitAssignee.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

/**
 * The left-hand side of an aggregation rule.
 */
public class Assignee extends Node {
    public Assignee(Location location) {
        super(location);
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitAssignee(this);
    }
}
