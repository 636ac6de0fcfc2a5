/*
 * Root of the syntax tree. It keeps an immutable location, makes each subclass route accept to its
 * own visitor method, and answers false to isIdempotent unless a subclass such as a literal
 * overrides it.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

/**
 * Base of every syntax tree node. The location may be null for nodes built during evaluation.
 */
public abstract class Node {
    public Node(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Calls the visitor method of this node's kind.
     */
    public abstract void accept(Visitor visitor);

    /**
     * False unless a node says otherwise.
     */
    public boolean isIdempotent() {
        return false;
    }

    private final Location location;
}
