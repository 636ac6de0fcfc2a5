/*
 * Callback interface that PathElement.eat receives, declaring shift, eat and set methods.
 */
package com.dalvaza.dataintegration.sdc.aggregation.path;

import com.dalvaza.dataintegration.sdc.store.EdgeType;

public interface Validator {
    int shift(int i);
    boolean eat(GraphPath graphPath, String relationName, EdgeType type);
    void set(int i);
}
