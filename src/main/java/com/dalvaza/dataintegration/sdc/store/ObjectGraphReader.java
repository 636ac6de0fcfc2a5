/*
 * Queries on the graph: vertices by URI, a vertex's type lineage, iterators over all vertices or
 * their URIs, URIs filtered by having or lacking types, and relation checks.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

/**
 * Read access to the object graph; see {@link StoreReadSession} for the meaning of each call.
 */
public interface ObjectGraphReader extends Closeable {

	Vertex getVertex(String uri);

	/** @return the type lineage of the vertex, own type first */
	Iterable<String> getVertexType(String uri);

	Iterator<Vertex> getVerticesIterator() throws IOException;

	Iterator<String> getVerticesURIIterator() throws IOException;

	Iterator<String> getNodesWithTypes(Set<String> type, int limit) throws IOException;

	/**
	 * As the store test shows for its read session, startAt itself is excluded and limit counts
	 * URIs scanned rather than URIs returned.
	 */
	Iterator<String> getNodesWithTypes(Set<String> type, String startAt, int limit) throws IOException;

	Iterator<String> getNodesWithoutTypes(Set<String> notype, int limit) throws IOException;

	Iterator<String> getNodesWithoutTypes(Set<String> notype, String startAt, int limit) throws IOException;

	boolean hasRelation(String uriFrom, String relation, String uriTo) throws IOException;
}
