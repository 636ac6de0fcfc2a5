/*
 * Array of plain integers. Only getIntegerElements works; the string, document and vertex
 * accessors throw IllegalArgumentException.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerArray extends Array {
    public IntegerArray(Location location, Collection<Integer> elements) {
        super(location);
        // The collection is copied, so later changes to the source are not seen. This also makes
        // reverse produce an independent array.
        this.elements = new ArrayList<>(elements);
    }
    
    @Override
    public List<Integer> getIntegerElements() {
        return elements;
    }

    @Override
    public List<String> getStringElements() {
        throw new IllegalArgumentException("Can not get string elements of an integer list");
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitIntegerArray(this);
    }

    /**
     * Always idempotent, since the elements are fixed values.
     */
    @Override
    public boolean isIdempotent() {
        return true;
    }

    @Override
    public List<SDCView> getDocumentsElements() {
        throw new IllegalArgumentException("Can not get document elements of an integer list");
    }

    @Override
    public List<Vertex> getVerticesElements() {
        throw new IllegalArgumentException("Can not get vertices elements of an integer list");
    }

    @Override
    public Exp reverse(){
        // The constructor copies the reversed view, so [1,2,3] gives a separate [3,2,1].
        return new IntegerArray(this.getLocation(), Lists.reverse(elements));
    }

    private final List<Integer> elements;

    /**
     * Each call boxes the value in a new IntegerExp with no location.
     */
    @Override
    public Exp get(int i) {
        return new IntegerExp(null, elements.get(i));
    }

}
