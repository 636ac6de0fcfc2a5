/*
 * Backend for the vertex and relation graph, versioned by string generations. Writers stage
 * changes and readers query. Rollback and compact move between the generations that
 * getLatestObjectGraphGeneration reports.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;

/**
 * The store's graph of vertices and relations, kept by generation.
 */
public interface ObjectGraph extends Closeable {

	/** @param clearBefore start from an empty graph */
	ObjectGraphWriter writer(boolean clearBefore) throws IOException;

	/**
	 * Callers close the returned reader, which is Closeable.
	 */
	ObjectGraphReader reader() throws IOException;

	/** @return the generation of the last commit */
	String getLatestObjectGraphGeneration();

	/** Returns to the generation, forgetting the later ones. */
	void rollback(String generation) throws IOException;

	/** Forgets the generations older than the given one. */
	void compact(boolean optimize, String generation) throws IOException;

	void dispose() throws IOException;

	long getDiskSpaceBytes();
}
