package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.aggregation.ast.Exp;
import com.dalvaza.dataintegration.sdc.aggregation.ast.Node;

/**
 * Aggregation evaluator that can also evaluate one syntax tree node.
 */
public interface ASTEvaluator extends AggregationEvaluator {
    /**
     * Evaluates the specified syntax tree node into an expression.
     */
    Exp eval(Node predicate);
}
