/*
 * Leaf expression wrapping one Vertex, fixed at construction; accept dispatches to visitVertexExp.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.store.Vertex;

public class VertexExp extends Exp {

    public VertexExp(Location loc, Vertex vertex) {
        super(loc);
        this.vertex = vertex;
    }

    public Vertex getVertex() {
        return vertex;
    }

    @Override
    public void accept(Visitor v) {
        v.visitVertexExp(this);
    }

    private final Vertex vertex;
}
