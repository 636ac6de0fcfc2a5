package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.aggregation.path.GraphPath;
import com.dalvaza.dataintegration.sdc.store.SDCView;

import java.util.List;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Interface for compiled evaluator.
 */
@ThreadSafe
public interface EvaluatorCompiled {

    /**
     * Identifier to distinguish different evaluator.
     */
    String id();

    /**
     * List of dataobject that will be accessed by AggregatorEvaluator.
     */
    List<GraphPath> graphPaths();

    /**
     * Initialize an instance of {@link AggregationEvaluator}  associated with this
     * evaluator.
     * @return aggregation evaluator
     */
    AggregationEvaluator buildAggregationEvaluator(AggregationEvaluatorContext context);

    /**
     * Initialize an instance of {@link TransformationEvaluator}  associated with this
     * evaluator.
     * @return transformation evaluator
     */
    <T extends SDCView> TransformationEvaluator<T> buildTransformationEvaluator(TransformationEvaluatorContext context, DocumentFactory<T> docFactory);

    /**
     * Redeclaring toString here does not force implementors to override it, since Object already
     * provides one. A readable form of a compiled evaluator therefore depends on each
     * implementation.
     */
    @Override
    String toString();
}
