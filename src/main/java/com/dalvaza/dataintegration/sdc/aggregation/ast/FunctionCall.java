/*
 * Call node naming a function with a parameter list. The resolved Builtin and its evaluation
 * handler start null and are attached later through the setters.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.Builtin;

import java.util.ArrayList;
import java.util.List;

public class FunctionCall extends Exp {
    public FunctionCall(Location location, String functionName, List<Exp> params) {
        super(location);
        this.functionName = functionName;
        this.params = params;
        this.function = null;
    }
    public FunctionCall(Location location, String functionName) {
        // Supplies a new empty ArrayList, so callers such as BinaryOp can add parameters after
        // construction.
        this(location, functionName, new ArrayList<Exp>());
    }

    public String getFunctionName() {
        return functionName;
    }

    public List<Exp> getParams() {
        return params;
    }

    public Builtin getFunction() {
        return function;
    }
    public void setFunction(Builtin f) {
        function = f;
    }

    public void setEvaluationHandler(Builtin.EvaluationHandler evaluationHandler){
        this.evaluationHandler = evaluationHandler;
    }

    public Builtin.EvaluationHandler getEvaluationHandler(){
        return evaluationHandler;
    }

    public boolean isEvalParameters() {
        return evalParameters;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitFunctionCall(this);
    }

    /**
     * This field and evalParameters are protected, so subclasses can set the name and evaluation
     * mode after calling super; BinaryOp does both.
     */
    protected String functionName;
    private final List<Exp> params;
    private Builtin function = null;
    private Builtin.EvaluationHandler evaluationHandler = null;
    /**
     * True by default, meaning parameters are evaluated, unless a subclass clears it.
     */
    protected boolean evalParameters = true;
}
