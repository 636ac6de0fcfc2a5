/*
 * A checked exception for a failed aggregation that keeps every cause, handing the first one to
 * the superclass as its cause.
 */
package com.dalvaza.sdc.evaluator;

import java.util.Arrays;
import java.util.List;

public class AggregationException extends Exception {
    private final Iterable<Throwable> causes;
    private static final long serialVersionUID = -6009574605522428241L;

    public AggregationException(Throwable cause) {
        super(cause);
        causes = Arrays.asList(cause);
    }

    public AggregationException(List<Throwable> causes) {
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        super(causes.get(0));
        this.causes = causes;
    }

    public Iterable<Throwable> getCauses() {
        return causes;
    }
}
