/*
 * Backend for documents plus an attributes cache, each versioned by its own int generation. Push
 * sessions write and read sessions read. Rollback and compact take one generation per part, such
 * as the values the two latest-generation getters return.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;

/**
 * The store's document storage and its attributes cache, each kept by generation.
 */
public interface DocumentStorageMethod extends Closeable {

	DocumentStoragePushSession startPushSession() throws IOException;

	DocumentStorageReadSession startReadSession() throws IOException;

	int getLatestDocumentStorageGeneration();

	int getLatestAttributesCacheGeneration();

	/** Returns to the generations, forgetting the later ones. */
	void rollback(int documentStorageGeneration, int attributesCacheGeneration) throws IOException;

	/** Forgets the generations older than the given ones. */
	void compact(boolean optimize, int documentStorageGeneration, int attributesCacheGeneration) throws IOException;

	void dispose() throws IOException;

	long getDiscSpaceBytes() throws IOException;
}
