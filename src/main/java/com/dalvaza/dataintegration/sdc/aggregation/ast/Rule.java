/*
 * Rule statement pairing an Assignee target with a value expression. Both parts are fixed at
 * construction and only read through getters; visitors handle it through visitRule.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

/**
 * Aggregation rule
 * Format: "exp -= exp;" or "exp += exp;"
 */
public class Rule extends Statement {
    public Rule(Location location, Assignee assignee, Exp value) {
        super(location);
        this.assignee = assignee;
        this.value = value;
    }

    public Assignee getAssignee() {
        return assignee;
    }

    public Exp getValue() {
        return value;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitRule(this);
    }
    
    private Assignee assignee;
    private Exp value;
}
