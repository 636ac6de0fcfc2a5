/*
 * Node holding an ordered list of child nodes.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import java.util.ArrayList;
import java.util.List;

public class NodeSeq extends Node {
    /**
     * Starts with an empty, mutable list.
     */
    public NodeSeq(Location location) {
        super(location);
        this.nodes = new ArrayList<Node>();
    }

    /**
     * The given list is stored as is, not copied.
     */
    public NodeSeq(Location location, List<Node> nodes) {
        super(location);
        this.nodes = nodes;
    }

    public List<Node> getNodes() {
        return nodes;
    }
    
    @Override
    public void accept(Visitor visitor) {
        visitor.visitNodeSeq(this);
    }
    
    private List<Node> nodes;
}
