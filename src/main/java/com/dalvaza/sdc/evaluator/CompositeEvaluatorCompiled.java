/*
 * Bundles several compiled evaluators into one and builds matching composite aggregation or
 * transformation evaluators from them. create gathers every member's graph paths into a single
 * list in member order. Each build method asks every member, in order, to build its own evaluator
 * from the same context, then wraps the results in the matching composite.
 */
package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.aggregation.path.GraphPath;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.google.common.collect.ImmutableList;

import java.util.List;

class CompositeEvaluatorCompiled implements EvaluatorCompiled {
    private final Iterable<EvaluatorCompiled> evaluatorsCompiled;
    private final List<GraphPath> graphPaths;

    /**
     * The input is iterated twice, here and again in the constructor, so it must be re-iterable;
     * members with paths [p1] and [p2, p3] give [p1, p2, p3].
     */
    public static CompositeEvaluatorCompiled create(Iterable<EvaluatorCompiled> evaluatorsCompiled) {
        ImmutableList.Builder<GraphPath> graphPaths = ImmutableList.builder();
        for (EvaluatorCompiled evaluatorCompiled : evaluatorsCompiled) {
            graphPaths.addAll(evaluatorCompiled.graphPaths());
        }
        return new CompositeEvaluatorCompiled(evaluatorsCompiled, graphPaths.build());
    }

    CompositeEvaluatorCompiled(Iterable<EvaluatorCompiled> evaluatorsCompiled, List<GraphPath> graphPaths) {
        this.evaluatorsCompiled = ImmutableList.copyOf(evaluatorsCompiled);
        this.graphPaths = ImmutableList.copyOf(graphPaths);
    }

    @Override
    public String id() {
        throw new UnsupportedOperationException();
    }

    @Override
    public AggregationEvaluator buildAggregationEvaluator(AggregationEvaluatorContext context) {
        ImmutableList.Builder<AggregationEvaluator> aggregationEvaluators = ImmutableList.builder();
        for (EvaluatorCompiled evaluatorCompiled : evaluatorsCompiled) {
            aggregationEvaluators.add(evaluatorCompiled.buildAggregationEvaluator(context));
        }
        // The composite then indexes these evaluators by the types they report.
        return new CompositeAggregationEvaluator(aggregationEvaluators.build());
    }

    @Override
    public <T extends SDCView> TransformationEvaluator<T> buildTransformationEvaluator(
        TransformationEvaluatorContext context,
        DocumentFactory<T> requestFactory) {
        ImmutableList.Builder<TransformationEvaluator<T>> transformationEvaluators = ImmutableList.builder();
        for (EvaluatorCompiled evaluatorCompiled : evaluatorsCompiled) {
            transformationEvaluators.add(evaluatorCompiled.buildTransformationEvaluator(context, requestFactory));
        }
        return new CompositeTransformationEvaluator<>(transformationEvaluators.build());
    }

    @Override
    public List<GraphPath> graphPaths() {
        // Returns the list built once at creation; the members are not asked again.
        return graphPaths;
    }
}
