/*
 * Indexed sequence of PathElement steps that can be sized, reversed, rendered as an expression and
 * hashed.
 */
package com.dalvaza.dataintegration.sdc.aggregation.path;

import com.dalvaza.dataintegration.sdc.store.EdgeType;

public interface GraphPath {
    GraphPath getReversedPath();
    boolean involveEdgeType(EdgeType type, int index);

    boolean isAtEnd(int i);

    String getExpression();

    PathElement get(int i);

    int size();
    int hashCode();
}
