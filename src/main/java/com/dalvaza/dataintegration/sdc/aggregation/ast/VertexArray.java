/*
 * Array node holding graph vertices. Only getVerticesElements answers; the string, integer and
 * document accessors throw IllegalArgumentException. The list passed in is stored by reference,
 * not copied.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.google.common.collect.Lists;

import java.util.List;

public class VertexArray extends Array {

    public VertexArray(Location loc, List<Vertex> elements) {
        super(loc);
        this.elements = elements;
    }

    public int size() { return elements.size(); }
    public List<String> getStringElements() {
        throw new IllegalArgumentException("Can not get string elements of an vertices list");
    }
    public List<Integer> getIntegerElements() {
        throw new IllegalArgumentException("Can not get integer elements of an vertices list");
    }
    public List<SDCView> getDocumentsElements() {
        throw new IllegalArgumentException("Can not get document elements of an vertices list");
    }
    public List<Vertex> getVerticesElements() {return elements;}
    @Override
    public void accept(Visitor v) {
        v.visitVertexArray(this);
    }

    /**
     * Reverse array operation.
     */
    @Override
    public Exp reverse() {
        // The Lists.reverse view is backed by elements, so the reversed array shares storage with
        // this one.
        return new VertexArray(getLocation(), Lists.reverse(elements));
    }
    private final List<Vertex> elements;

    /**
     * Operation getitem([]).
     */
    @Override
    public Exp get(int i) {
        // Wraps the chosen vertex in a new VertexExp with no location; an index outside 0 to
        // size()-1 makes List.get throw IndexOutOfBoundsException.
        return new VertexExp(null, elements.get(i));
    }
}
