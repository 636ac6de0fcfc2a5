/*
 * One step of a graph path. It matches an edge by relation label and edge type, and carries a
 * shift, default 1, and a jump position, default -1, both changeable through setters.
 */
package com.dalvaza.dataintegration.sdc.aggregation.path;

import com.dalvaza.dataintegration.sdc.store.EdgeType;

public abstract class PathElement {
    public PathElement(String relationType, EdgeType edgeType) {
        this.relationType = relationType;
        this.edgeType = edgeType;
    }

    public boolean eat(String label, EdgeType type, Validator validator, GraphPath path) {
        // Matches only when label equals relationType and edgeType is ANY or equal to type; for
        // example, an ANY element with relationType "knows" accepts label "knows" with any type.
        if (!relationType.equals(label) || !(edgeType == EdgeType.ANY || type == edgeType))
            return  false;

        return true;
    }

    public abstract PathElementType getType();

    public final String relationType;
    public final EdgeType edgeType;

    public enum PathElementType {UNIQUE, ANY}

    public void setShift(int shift) {
        this.shift = shift;
    }

    public int getShift() {
        return shift;
    }

    private int shift = 1;

    public void setJumpIfUnmatched(int newPos) {
        this.jumpIfUnmatched = newPos;
    }

    public int getJumpIfUnmatched() {
        return jumpIfUnmatched;
    }

    private int jumpIfUnmatched = -1;
}
