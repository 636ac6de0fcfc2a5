/*
 * Array of already-materialized documents rather than expressions. Only the document accessor
 * works; the string, integer and vertex accessors throw IllegalArgumentException.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.google.common.collect.Lists;

import java.util.List;

public class DocArray extends Array{
    /**
     * This constructor sets no element list.
     */
    public DocArray(Location location) {
        super(location);
    }

    /**
     * The list is stored as given, not copied.
     */
    public DocArray(Location location, List<SDCView> elts){
        super(location);
        elements = elts;
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public List<String> getStringElements() {
        throw new IllegalArgumentException("Can not get string elements of a document list");
    }

    @Override
    public List<Integer> getIntegerElements() {
        throw new IllegalArgumentException("Can not get integer elements of a document list");
    }

    @Override
    public List<Vertex> getVerticesElements() {
        throw new IllegalArgumentException("Can not get vertices elements of a document list");
    }

    @Override
    public List<SDCView> getDocumentsElements() {
        return elements;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitDocArray(this);
    }

    @Override
    public Exp reverse() {
        // Lists.reverse gives a reversed view backed by the same list.
        return new DocArray(getLocation(), Lists.reverse(elements));
    }

    /**
     * Each call wraps the document in a new DocExp with no location.
     */
    @Override
    public Exp get(int i) {
        return new DocExp(null, elements.get(i));
    }
    private List<SDCView> elements;


}
