package com.dalvaza.sdc.evaluator;

/**
 * Kind of evaluator implementation
 */
public enum Evaluator {
    /**
     * Uses compiled Java code
     */
    COMPILED_JAVA,
    /**
     * Uses an AST visitor to evaluate the aggregation definition
     */
    AST_VISITOR
}
