package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.StoreReadSession;
import com.google.common.base.Preconditions;

import javax.annotation.Nullable;

/**
 * In addition to a regular {@link EvaluatorContext}, an {@link AggregationEvaluatorContext} also
 * keeps a reference to the {@link StoreReadSession} used to read the store and
 * tells whether the evaluation is part of a fetch operation.
 * </p>
 * This {@link EvaluatorContext} is usually used
 * to perform an evaluation in the context of vertex aggregation.
 *
 */
public class AggregationEvaluatorContext extends EvaluatorContext {
    /**
     * Required: the constructor rejects null.
     */
    private final StoreReadSession storeReadSession;
    /**
     * Evaluations are not fetches unless setFetchOperation(true) is called.
     */
    private boolean isFetchOperation = false;

    @Nullable
    private SDCView aggregatedView;

    public AggregationEvaluatorContext(StoreReadSession storeReadSession) {
        this.storeReadSession = Preconditions.checkNotNull(storeReadSession);
    }

    public StoreReadSession getStoreReadSession() {
        return storeReadSession;
    }

    public boolean isFetchOperation() {
        return isFetchOperation;
    }

    public void setFetchOperation(boolean isFetchOperation) {
        this.isFetchOperation = isFetchOperation;
    }
}
