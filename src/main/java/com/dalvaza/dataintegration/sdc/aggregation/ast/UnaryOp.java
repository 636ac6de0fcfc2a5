/*
 * Models a unary operator as a one-argument FunctionCall, so code that handles calls also handles
 * it, while keeping the operator character and operand for visitors.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import java.util.ArrayList;

public class UnaryOp extends FunctionCall {
    private char operation;
    private Exp operand;

    public UnaryOp(Location loc, char operation, Exp operand) {
        super(loc, null, new ArrayList<Exp>(1));
        this.operation = operation;
        this.operand = operand;
        // Only '-' gets a function name, __minus; any other character keeps the name given to the
        // superclass, null.
        switch (this.operation) {
            case '-':
                functionName = "__minus";
                break;
            default:
                break;
        }
        this.getParams().add(operand);
    }

    @Override
    public void accept(Visitor v) {
        v.visitUnaryOp(this);
    }

    public char getOperation() {
        return operation;
    }

    public Exp getOperand() {
        return operand;
    }
}
