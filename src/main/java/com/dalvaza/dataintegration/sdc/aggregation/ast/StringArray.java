/*
 * Array node holding string literals. Only getStringElements answers; the integer, document and
 * vertex accessors throw IllegalArgumentException, so callers must know the array kind first.
 * reverse and get build new nodes and leave this one unchanged.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class StringArray extends Array {

    private final List<String> elements;

    public StringArray(Location loc) {
        super(loc);
        this.elements = new ArrayList<String>();
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through this
     * node.
     */
    public StringArray(Location loc, List<String> elements) {
        super(loc);
        this.elements = elements;
    }

    public int size() { return elements.size(); }
    public List<String> getStringElements() {return elements;}
    public List<Integer> getIntegerElements() {throw new IllegalArgumentException("Can not get integer elements of a string list");}
    public List<SDCView> getDocumentsElements() {throw new IllegalArgumentException("Can not get document elements of a string list");}
    public List<Vertex> getVerticesElements() {throw new IllegalArgumentException("Can not get vertices elements of a string list");}
    @Override
    public void accept(Visitor v) { v.visitStringArray(this); }
    @Override
    public boolean isIdempotent() {
        return true;
    }
    /**
     * Reverse array operation.
     */
    @Override
    public Exp reverse() {
        // Lists.reverse returns a reversed view backed by elements, so the new array shares its
        // storage with this one.
        return new StringArray(getLocation(), Lists.reverse(elements));
    }

    /**
     * Operation getitem([]).
     */
    @Override
    public Exp get(int i) {
        // Builds a new StringExp with a null location; an index outside 0 to size()-1 makes
        // List.get throw IndexOutOfBoundsException.
        return new StringExp(null, elements.get(i));
    }
}
