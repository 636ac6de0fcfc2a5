package com.dalvaza.dataintegration.sdc.store;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A node of the object graph, identified by its URI
 */
public abstract class Vertex {

	public abstract String getURI();

	@Deprecated
	public abstract String getDocumentURI();
	public abstract String getType();

	/** @return the hierarchy of the vertex type (including its own) */
	public abstract Iterable<String> getTypeHierarchy() ;

	/** @return {@link Edge} for each successor of the vertex */
	public abstract List<Edge> getSuccessors(Map<String, Vertex> nodeCache) throws IOException ;

	/** @return {@link Edge} for each predecessor of the vertex */
	public abstract List<Edge> getPredecessors(Map<String, Vertex> nodeCache) throws IOException ;
	
    /**
     * Hash and equality depend only on getURI(), so vertices with the same URI match whatever
     * their edges. A null URI hashes to 31*1+0 = 31.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getURI() == null) ? 0 : getURI().hashCode());
		return result;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison: two different Vertex subclasses with the same URI are never
		// equal.
		if (getClass() != obj.getClass())
			return false;
		Vertex other = (Vertex) obj;
		if (getURI() == null) {
			if (other.getURI() != null)
				return false;
		} else if (!getURI().equals(other.getURI()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return getURI();
	}
}
