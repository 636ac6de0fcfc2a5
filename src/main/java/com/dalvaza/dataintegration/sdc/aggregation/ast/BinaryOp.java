/*
 * Binary operator node expressed as a two-argument function call. The operator symbol is
 * translated to an internal function name, and the left and right operands become parameters 0 and
 * 1.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import java.util.HashMap;
import java.util.Map;

public class BinaryOp extends FunctionCall {
    private static class MappingConfig {
        public final String name;
        public final boolean evalParams;

        public MappingConfig(String name) {
            this(name, true);
        }

        public MappingConfig(String name, boolean evalParams) {
            this.name = name;
            this.evalParams = evalParams;
        }
    }

    /**
     * Only && and || are marked to receive their operands unevaluated. Every other operator keeps
     * the default of evaluated parameters.
     */
    private static Map<String, MappingConfig> fillFunctionMapping() {
        Map<String, MappingConfig> functionMapping = new HashMap<String, MappingConfig>();

        functionMapping.put("&&", new MappingConfig("__and", false));
        functionMapping.put("||", new MappingConfig("__or", false));

        functionMapping.put("==", new MappingConfig("__equal"));
        functionMapping.put("!=", new MappingConfig("__not_equal"));
        functionMapping.put(">", new MappingConfig("__greater_than"));
        functionMapping.put(">=", new MappingConfig("__greater_equal_than"));
        functionMapping.put("<", new MappingConfig("__less_than"));
        functionMapping.put("<=", new MappingConfig("__less_equal_than"));

        functionMapping.put("+", new MappingConfig("__plus"));
        functionMapping.put("-", new MappingConfig("__minus"));
        functionMapping.put("*", new MappingConfig("__times"));
        functionMapping.put("/", new MappingConfig("__divide"));
        functionMapping.put("%", new MappingConfig("__modulo"));

        return functionMapping;
    }

    /**
     * This is an instance field, so the table is rebuilt for each BinaryOp node.
     */
    private final Map<String, MappingConfig> functionMapping = fillFunctionMapping();

    public BinaryOp(Location location, String operator, Exp leftExp, Exp rightExp) {
        // No name is passed up; functionName is filled from the table below. The two-argument
        // super constructor supplies the empty parameter list that is filled here.
        super(location, null);
        this.operator = operator;
        getParams().add(leftExp);
        getParams().add(rightExp);

        // An operator missing from the table gives a null config, so the constructor throws. For
        // example, "+" resolves to __plus with evaluated parameters.
        MappingConfig config = functionMapping.get(operator);
        functionName = config.name;
        evalParameters = config.evalParams;
    }

    public Exp getRightExp() {
        return getParams().get(1);
    }
    
    public Exp getLeftExp() {
        return getParams().get(0);
    }
    public String getOperator() {
        return operator;
    }
    @Override
    public void accept(Visitor visitor) {
        visitor.visitBinaryOp(this);
    }
    
    private final String operator;

}
