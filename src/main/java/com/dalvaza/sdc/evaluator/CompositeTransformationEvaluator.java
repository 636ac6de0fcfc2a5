/*
 * Chains several transformation evaluators over one document, indexing them by type as the
 * aggregation composite does. A typed evaluation takes the untyped evaluators, then those
 * registered for each type listed in the document's SDC:TYPE directives; an untyped evaluation
 * takes all of them. Each candidate's created documents and stats accumulate, while its
 * transformed document replaces the previous one. The loop stops when a candidate yields no
 * transformed document.
 */
package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CompositeTransformationEvaluator<T extends SDCView> implements TransformationEvaluator<T> {
    /**
     * The reserved index key for evaluators that list no types.
     */
    private static final String UNTYPED_EVALUATORS  = "__SDC_UNTYPED_EVALUATORS__";

    private final List<TransformationEvaluator<T>> evaluators;
    private final ListMultimap<String, TransformationEvaluator<T>> evaluatorsByTypes;

    public CompositeTransformationEvaluator(Iterable<TransformationEvaluator<T>> evaluators) {
        this.evaluators = Lists.newArrayList(evaluators);
        this.evaluatorsByTypes = ArrayListMultimap.create();
        for (TransformationEvaluator<T> rule : evaluators) {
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
        return ImmutableList.copyOf(evaluatorsByTypes.keySet());
    }

    @Override
    public String id() {
        throw new UnsupportedOperationException();
    }

    @Override
    public TransformationEvaluatorOutput<T> eval(T view, Logger logger) {
        return eval(view, logger, true);
    }

    @Override
    public TransformationEvaluatorOutput<T> eval(T view, Logger logger, boolean typed) {
        List<TransformationEvaluator<T>> candidates = new ArrayList<>();
        if (typed) {
            List<TransformationEvaluator<T>> untyped = evaluatorsByTypes.get(UNTYPED_EVALUATORS);
            if (untyped != null) {
                candidates.addAll(untyped);
            }
            // Types come from the document's own directives rather than a type hierarchy, so only
            // the listed types match; a null list adds nothing beyond the untyped evaluators.
            List<String> types = view.getDirectives("SDC:TYPE");
            if (types != null) {
                for (String type : types) {
                    List<TransformationEvaluator<T>> list = evaluatorsByTypes.get(type);
                    if (list != null) {
                        candidates.addAll(list);
                    }
                }
            }
        } else {
            candidates.addAll(evaluators);
        }

        TransformationEvaluatorOutput<T> output = new TransformationEvaluatorOutput<>();
        // Without any matching evaluator the document is passed through unchanged
        if (candidates.isEmpty()) {
            output.setTransformedDocument(view);
            return output;
        }
        // Every candidate is handed the original view, not the previous candidate's output, so
        // with two candidates only the second's transformed document is kept.
        for (TransformationEvaluator<T> evaluator : candidates) {
            eval(view, logger, typed, evaluator, output);
            if (output.getTransformedDocument() == null) {
                break;
            }
        }
        return output;
    }

    /**
     * A child's stats overwrite entries with the same key from earlier children.
     */
    private void eval(T view, Logger logger, boolean typed, TransformationEvaluator<T> evaluator, TransformationEvaluatorOutput<T> output) {
        TransformationEvaluatorOutput<T> childOutput = Preconditions.checkNotNull(evaluator).eval(view, logger, typed);
        output.getCreatedDocuments().addAll(childOutput.getCreatedDocuments());
        output.setTransformedDocument(childOutput.getTransformedDocument());
        output.getStats().putAll(childOutput.getStats());
    }
}
