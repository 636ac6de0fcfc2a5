/*
 * Context for transformation evaluators, carrying only the inherited security token settings.
 */
package com.dalvaza.sdc.evaluator;

public class TransformationEvaluatorContext extends EvaluatorContext {}
