/*
 * Staged edits to the graph, applied at commit and dropped by rollback; put and delete each come
 * in a vertex form and a relation form.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;

/**
 * Changes to the object graph, applied at commit.
 */
public interface ObjectGraphWriter extends Closeable {

	/** Adds or replaces a vertex with its type lineage, own type first. */
	void put(String uri, String[] types) throws IOException;

	/**
	 * Relation form: a labelled, directed edge from uriFrom to uriTo.
	 */
	void put(String uriFrom, String relation, String uriTo) throws IOException;

	/** Deletes a vertex and its relations. */
	void delete(String uri) throws IOException;

	void delete(String uriFrom, String relation, String uriTo) throws IOException;

	void commit() throws IOException;

	void rollback() throws IOException;
}
