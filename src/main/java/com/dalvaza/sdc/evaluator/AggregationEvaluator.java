package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * An aggregation evaluator applies a list of rules on a vertex.
 */
public interface AggregationEvaluator extends AutoCloseable {
    /**
     * A string representing an unique identifier for this evaluator.
     */
    String id();

    /**
     * The vertex types this evaluator applies to. In a composite, an empty list means the
     * evaluator runs whatever the type is.
     */
    List<String> getTypes();
    /**
     * Evaluates a list of aggregation rules on the vertex.
     *
     * @param vertex The vertex the evaluator will aggregate on.
     * @param view An optional additional document to be put in the aggregation.
     * @param logger The logger to use for the evaluator.
     * @return The evaluator output.
     * @throws AggregationException The aggregation failed.
     */
    AggregationEvaluatorOutput eval(Vertex vertex, SDCView view, Logger logger) throws AggregationException;


    /**
     * Same as the view overload with a null view. The composite also uses typed set to true.
     */
    AggregationEvaluatorOutput eval(Vertex vertex, Logger logger) throws AggregationException;

    /**
     * typed tells the composite whether to pick evaluators by vertex type or to run all of them.
     */
    AggregationEvaluatorOutput eval(Vertex vertex, Logger logger, boolean typed) throws AggregationException;

    AggregationEvaluatorOutput eval(Vertex vertex, SDCView view, Logger logger, boolean typed) throws AggregationException;

}
