/*
 * Array literal holding arbitrary expressions. Each typed accessor unwraps every element into a
 * new list and throws on the first element of the wrong literal kind, so a mixed array fails
 * whichever accessor is used.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.Vertex;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class ArrayExp extends Array {
    public ArrayExp(Location location, List<Exp> elements) {
        super(location);
        // The list is stored as given, not copied, and getElements hands it back live.
        this.elements = elements;
    }

    public List<Exp> getElements() {
        return elements;
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public List<String> getStringElements() {
        // Example: elements [StringExp "a", IntegerExp 1] add "a", then throw with the integer
        // element's type in the message.
        List<String> ret = new ArrayList<String>(getElements().size());
        for (Exp e : getElements()) {
            if (e instanceof StringExp) {
                ret.add(((StringExp) e).getText());
            } else {
                throw new RuntimeException("Expecting array of string but have: " + e.getType().toString());
            }
        }
        return ret;
    }
    @Override
    public List<Integer> getIntegerElements() {
        List<Integer> ret = new ArrayList<Integer>(getElements().size());
        for (Exp e : getElements()) {
            if (e instanceof IntegerExp) {
                ret.add(((IntegerExp) e).getValue());
            } else {
                throw new RuntimeException("Expecting array of integers but have: " + e.getType().toString());
            }
        }
        return ret;
    }

    @Override
    public List<SDCView> getDocumentsElements() {
        List<SDCView> ret = new ArrayList<SDCView>(getElements().size());
        for (Exp e : getElements()) {
            if (e instanceof DocExp) {
                ret.add(((DocExp) e).getDocument());
            } else {
                throw new RuntimeException("Expecting array of documents but have: " + e.getType().toString());
            }
        }
        return ret;
    }

    @Override
    public List<Vertex> getVerticesElements() {
        List<Vertex> ret = new ArrayList<Vertex>(getElements().size());
        for (Exp e : getElements()) {
            if (e instanceof VertexExp) {
                ret.add(((VertexExp) e).getVertex());
            } else {
                throw new RuntimeException("Expecting array of vertices but have: " + e.getType().toString());
            }
        }
        return ret;

    }

    /**
     * Idempotent only if every element is; an empty array is idempotent.
     */
    @Override
    public boolean isIdempotent() {
        for (Exp e : elements) {
            if (!e.isIdempotent()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitArrayExp(this);
    }

    /**
     * Nesting is detected from the first element alone. When it is an Array, every element is
     * reversed as well, so [[1,2],[3,4]] becomes [[4,3],[2,1]]. Otherwise only the outer order
     * flips, so [a,b,c] becomes [c,b,a].
     */
    @Override
    public Exp reverse() {
        List<Exp> rElements = elements;

        if(elements.size() != 0 && (elements.get(0) instanceof Array)){
            rElements = new ArrayList<Exp>(elements.size());

            for(Exp element : elements){
                rElements.add(((Array) element).reverse());
            }
        }

        // Guava's Lists.reverse returns a reversed view, so in the flat case the new array shares
        // the original backing list.
        return new ArrayExp(getLocation(), Lists.reverse(rElements));
    }

    final List<Exp> elements;

    @Override
    public Exp get(int i) {
        return elements.get(i);
    }
    
}
