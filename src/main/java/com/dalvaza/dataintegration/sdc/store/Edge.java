/*
 * Immutable edge seen from one vertex: the relation label, the direction and the far vertex, read
 * through public final fields.
 */
package com.dalvaza.dataintegration.sdc.store;

/**
 * An edge seen from a vertex: the relation label, its direction and the vertex at the other end.
 */
public class Edge {
	public Edge(String label, EdgeType type, Vertex vertex) {
		this.label = label;
		this.type = type;
		this.vertex = vertex;
	}

	public final String label;
	public final EdgeType type;
	public final Vertex vertex;
}
