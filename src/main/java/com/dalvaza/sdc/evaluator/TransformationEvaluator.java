package com.dalvaza.sdc.evaluator;

import com.dalvaza.dataintegration.sdc.store.SDCView;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * A transformation evaluator that can be used to apply some transformations on an
 * {@link SDCView} object.
 */
public interface TransformationEvaluator<T extends SDCView> {

    /**
     * Returns a user-friendly internal identifier of this evaluator.
     * @return identifier
     */
    String id();

    /**
     * Returns a list of types of incoming <code>ParsedObject</code> that this evaluator
     * can process.
     */
    List<String> getTypes();

    /**
     * Apply the transformation to the given view with the default log sink.
     *
     * @param view view on which the evaluator will be applied
     * @return the transformed document
     */
    TransformationEvaluatorOutput<T> eval(T view, Logger logger);

    /**
     * Apply the transformation to the given view with the default log sink and add to the final new view all unused internal workflow objects which are not added to a new or the processed document view.
     * In that way it is possible to keep unused internal workflow objects in the new view.
     *
     * @param view view on which the evaluator will be applied
     * @param ignoreCoreParseObjects True if internal workflow objects need to be carried to the new view.
     * @return the transformed document
     */
    TransformationEvaluatorOutput<T> eval(T view, Logger logger, boolean ignoreCoreParseObjects);

}
