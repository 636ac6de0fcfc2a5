package com.dalvaza.dataintegration.sdc.aggregation;

import com.dalvaza.dataintegration.sdc.store.SDCView;

/**
 * Interface for a handler receiving aggregation-related events
 */
public interface AggregatedDocumentHandler {
    /**
     * This hook is called before aggregation engine evaluates
     * all (non-built-in) aggregators
     */
    void preEvaluationHook();

    /**
     * Receive an aggregated view
     * @param name
     * @param view
     */
    void push(String name, SDCView view) throws Exception;

    /**
     * Remove an aggregated document
     * @param type
     * @param name
     * @param aggregatorName
     */
    void delete(String type, String name, String aggregatorName) throws Exception;

    /**
     * This hook is called after aggregation engine evaluates
     * all (non-built-in) aggregators
     * Returns the next sort key value.
     * -1 if unknown.
     */
    long postEvaluationHook();

    /**
     * Notifies the handler that an aggregator failed
     */
    void aggregatorError(String aggregatorName, Throwable throwable);
}
