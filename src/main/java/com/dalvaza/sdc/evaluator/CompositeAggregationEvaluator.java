/*
 * Runs a set of aggregation evaluators on one vertex as a chain and merges their outputs. At
 * construction each evaluator is indexed under every type it lists, or under a reserved untyped
 * key when it lists none. A typed evaluation picks the untyped evaluators first, then those
 * matching each type in the vertex's type hierarchy, in order; an untyped evaluation takes all of
 * them. Each candidate receives the previous candidate's aggregated document as its view, and the
 * chain stops as soon as one yields no aggregated document.
 */
package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CompositeAggregationEvaluator implements AggregationEvaluator {

    /**
     * The reserved index key for evaluators that list no types; it also appears in getTypes
     * whenever such evaluators exist.
     */
    private static final String UNTYPED_EVALUATORS  = "__SDC_UNTYPED_EVALUATORS__";

    private final List<AggregationEvaluator> evaluators;
    private final ListMultimap<String, AggregationEvaluator> evaluatorsByTypes;

    public CompositeAggregationEvaluator(Iterable<AggregationEvaluator> evaluators) {
        this.evaluators = Lists.newArrayList(evaluators);
        this.evaluatorsByTypes = ArrayListMultimap.create();
        for (AggregationEvaluator rule : evaluators) {
            if (rule.getTypes().size() > 0) {
                for (String type : rule.getTypes()) {
                    evaluatorsByTypes.put(type, rule);
                }
            } else {
                evaluatorsByTypes.put(UNTYPED_EVALUATORS, rule);
            }
        }
    }

    @Override
    public List<String> getTypes() {
        // Returns the index keys, so a type listed by several evaluators appears only once.
        return ImmutableList.copyOf(evaluatorsByTypes.keySet());
    }

    @Override
    public String id() {
        throw new UnsupportedOperationException();
    }

    @Override
    public AggregationEvaluatorOutput eval(Vertex vertex, Logger logger) throws AggregationException {
        return eval(vertex, null, logger, true);
    }

    @Override
    public AggregationEvaluatorOutput eval(Vertex vertex, SDCView view, Logger logger) throws AggregationException {
        return eval(vertex, view, logger, true);
    }

    @Override
    public AggregationEvaluatorOutput eval(Vertex vertex, Logger logger, boolean typed) throws AggregationException {
        return eval(vertex, null, logger, typed);
    }

    @Override
    public AggregationEvaluatorOutput eval(Vertex vertex, SDCView view, Logger logger, boolean typed) throws AggregationException {
        Preconditions.checkNotNull(vertex);

        List<AggregationEvaluator> candidates = new ArrayList<>();
        if (typed) {
            List<AggregationEvaluator> untyped = evaluatorsByTypes.get(UNTYPED_EVALUATORS);
            if (untyped != null) {
                candidates.addAll(untyped);
            }
            // An evaluator registered under several types in the hierarchy is added once per
            // matching type, so with types A and B both registered it runs twice.
            for (String type : vertex.getTypeHierarchy()) {
                List<AggregationEvaluator> list = evaluatorsByTypes.get(type);
                if (list != null) {
                    candidates.addAll(list);
                }
            }
        } else {
            candidates.addAll(evaluators);
        }

        AggregationEvaluatorOutput output = new AggregationEvaluatorOutput();
        // Each evaluator works on the document aggregated so far; stop once none is produced
        for (AggregationEvaluator evaluator : candidates) {
            // From the second candidate on, the aggregated document produced so far replaces the
            // view; the first candidate sees the caller's view, which may be null.
            if (output.getAggregatedDocument() != null) {
                view = output.getAggregatedDocument().getDescription();
            }
            eval(vertex, view, logger, typed, evaluator, output);
            if (output.getAggregatedDocument() == null) {
                break;
            }
        }
        return output;

    }

    /**
     * Appends the child's documents into the shared output and merges its stats, with later keys
     * overwriting earlier ones, but replaces the aggregated document, so a child returning null
     * ends the chain.
     */
    private void eval(Vertex vertex,
                      SDCView view, Logger logger,
                      boolean typed,
                      AggregationEvaluator evaluator, AggregationEvaluatorOutput output) throws AggregationException {
        AggregationEvaluatorOutput childOutput = Preconditions.checkNotNull(evaluator).eval(vertex, view, logger, typed);
        output.getDocuments().addAll(childOutput.getDocuments());
        output.setAggregatedDocument(childOutput.getAggregatedDocument());
        output.getStats().putAll(childOutput.getStats());
    }

    @Override
    public void close() throws Exception {
        // Closes the evaluators in construction order; an exception from one leaves the rest
        // unclosed.
        for (AggregationEvaluator evaluator : evaluators) {
            evaluator.close();
        }
    }
}
