/*
 * Path expression node. It wraps the expression describing the path, a GraphPath that stays null
 * until setGraphPath supplies it, and a change-tracking flag.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.path.GraphPath;

/**
 * This is the AST of a path
 */
public class Path extends Exp {

	/**
	 * Path expression.
	 * Example: A.B.C..1
	 */
	public Path(Location location,Exp pathExp,boolean trackChanges) {
		super(location);
		this.pathExp = pathExp;
		this.trackChanges = trackChanges;
	}
	public Path(Location location,Exp pathExp) {
		// Change tracking defaults to on.
		this(location,pathExp,true);
	}
	
	public Exp getPathExp() {
		return pathExp;
	}
	public void setPathExp(Exp pathExp) {
		this.pathExp = pathExp;
	}
	public GraphPath getGraphPath() {
		return graphPath;
	}
	public void setGraphPath(GraphPath graphPath) {
		this.graphPath = graphPath;
	}

	/**
	 * Returns the same flag as getTrackChanges.
	 */
	public boolean getTrackChangesExp() {
		return trackChanges;
	}
	public boolean getTrackChanges() {
		return trackChanges;
	}

    @Override
    public void accept(Visitor visitor) {
        visitor.visitPath(this);
    }

    /**
     * Idempotent exactly when the wrapped path expression is.
     */
    @Override
    public boolean isIdempotent() {
        return pathExp.isIdempotent();
    }

    private Exp pathExp;
    private GraphPath graphPath = null;
    private final boolean trackChanges;
}
