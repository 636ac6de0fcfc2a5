package com.dalvaza.sdc.evaluator;

import com.dalvaza.sdc.errors.CompilationException;

/**
 * Compile evaluators from various sources.
 */
public interface EvaluatorCompiler {

    /**
     * Compile the given sources and produce an iterable for the compiled codes.
     * @param sources given sources
     * @return compiled output
     */
    Iterable<EvaluatorCompiled> compile(Iterable<EvaluatorSource> sources) throws CompilationException;

    /**
     * Indicate whether a given source is supported by this compiler.
     * @param source source to check
     * @return <code>true</code> iff <code>source</code> is supported
     */
    boolean supports(EvaluatorSource source);
}
