package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;

import java.util.List;

/**
 * Array: list of expressions of the same type.
 */
public abstract class Array extends Exp {
    /**
     * Each subclass holds one element type.
     */
    public Array(Location location) {
        super(location);
    }
    /**
     * The typed accessors for any other element type throw rather than convert, e.g.
     * getStringElements on an IntegerArray.
     */
    public abstract int size();
    public abstract List<String> getStringElements();
    public abstract List<Integer> getIntegerElements();
    public abstract List<SDCView> getDocumentsElements();
    public abstract List<Vertex> getVerticesElements();
    
    /**
     * Important: when an array is pushed to the paths, it
     * is pushed in the reverse order.
     */
    public abstract Exp reverse();
    /**
     * Gets the element at the specified index
     * @param i The index of the element to get.
     * @return The element from the array.
     */
    public abstract Exp get(int i);

}
