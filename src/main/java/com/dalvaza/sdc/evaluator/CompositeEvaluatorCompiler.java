/*
 * Routes evaluator sources to the compilers and folds all compiled results into a single
 * composite. Compilers are tried in list order, each taking and removing the sources it supports
 * from a working copy, so a source claimed by an earlier compiler never reaches a later one. Any
 * source left unclaimed causes a RuntimeException that names its mimetype.
 */
package com.dalvaza.sdc.evaluator;

import com.dalvaza.sdc.errors.CompilationException;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CompositeEvaluatorCompiler implements EvaluatorCompiler {

    private final List<EvaluatorCompiler> compilers;

    public static CompositeEvaluatorCompiler create(EvaluatorCompiler... compilers) {
        return new CompositeEvaluatorCompiler(ImmutableList.copyOf(compilers));
    }

    CompositeEvaluatorCompiler(Iterable<EvaluatorCompiler> compilers) {
        this.compilers = ImmutableList.copyOf(compilers);
    }

    @Override
    public Iterable<EvaluatorCompiled> compile(Iterable<EvaluatorSource> sources) throws CompilationException {
        List<EvaluatorSource> sourceList = Lists.newArrayList(sources);
        ImmutableList.Builder<EvaluatorCompiled> evaluators = ImmutableList.builder();
        for (EvaluatorCompiler compiler : compilers) {
            // Compilers that claim nothing are skipped rather than called with an empty list.
            List<EvaluatorSource> supported = removeSupportedSources(sourceList, compiler);
            if (!supported.isEmpty()) {
                evaluators.addAll(compiler.compile(supported));
            }
        }
        if (!sourceList.isEmpty()) {
            // Only the first leftover source's mimetype is named, even when several remain.
            throw new RuntimeException("The following mimetype is not supported by the current compiler set: " + sourceList.get(0).mimeType());
        }

        // The result always holds exactly one element; with no sources given, that composite
        // simply has no members.
        return Collections.<EvaluatorCompiled>singleton(CompositeEvaluatorCompiled.create(evaluators.build()));
    }

    private List<EvaluatorSource> removeSupportedSources(List<EvaluatorSource> sourceList, EvaluatorCompiler compiler) {
        Iterator<EvaluatorSource> i = sourceList.iterator();
        List<EvaluatorSource> supported = Lists.newArrayList();
        while (i.hasNext()) {
            EvaluatorSource source = i.next();
            if (compiler.supports(source)) {
                i.remove();
                supported.add(source);
            }
        }
        return supported;
    }

    @Override
    public boolean supports(EvaluatorSource source) {
        for (EvaluatorCompiler compiler : compilers) {
            if (compiler.supports(source)) {
                return true;
            }
        }
        return false;
    }
}
