/*
 * Wraps another compiler and remembers the last source list together with its compiled result,
 * returning that result again when sources equal element by element are passed. Calls are
 * synchronized on the instance, so the input and output pair always change together; supports goes
 * straight to the wrapped compiler.
 */
package com.dalvaza.sdc.evaluator;

import com.dalvaza.sdc.errors.CompilationException;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.Collections;

import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

/**
 * An evaluator compiler wrapping another compiler and caching the last compilation
 */
@ThreadSafe
public class CachedEvaluatorCompiler implements EvaluatorCompiler {
    private final EvaluatorCompiler compiler;

    @GuardedBy("this")
    private Iterable<EvaluatorSource> lastInput = null;

    @GuardedBy("this")
    private Iterable<EvaluatorCompiled> lastOutput = Collections.emptyList();

    public CachedEvaluatorCompiler(EvaluatorCompiler compiler) {
        this.compiler = Preconditions.checkNotNull(compiler);
    }

    @Override
    public synchronized Iterable<EvaluatorCompiled> compile(Iterable<EvaluatorSource> sources) throws CompilationException {
        // On the first call lastInput is null, so compilation always runs; two calls with the same
        // sources in the same order compile once, but a reordered list compiles again.
        if (lastInput != null && Iterables.elementsEqual(sources, lastInput)) {
            return lastOutput;
        } else {
            // If the wrapped compile throws, neither cached field is updated.
            lastOutput = ImmutableList.copyOf(compiler.compile(sources));
            lastInput = ImmutableList.copyOf(sources);
            return lastOutput;
        }
    }

    @Override
    public boolean supports(EvaluatorSource source) {
        return compiler.supports(source);
    }
}
