/*
 * Top-level storage facade. Push sessions stage and commit documents and relations, and read
 * sessions query them. markRollbackablePoint, rollback and compact move all backends together
 * between points named by long stamps.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;

/**
 * A document store: push and read sessions over its backends, and rollback points identified by
 * a stamp.
 */
public interface Store extends Closeable {

	StorePushSession startPushSession() throws IOException;

	/**
	 * @param clearBefore start from an empty object graph and document source; the document
	 *            storage keeps its documents
	 */
	StorePushSession startPushSession(boolean clearBefore) throws IOException;

	/**
	 * Callers close the returned session, for example with try-with-resources.
	 */
	CloseableStoreReadSession startReadSession() throws IOException;

	/**
	 * Records the current state of every backend.
	 * @return the stamp of the rollback point
	 */
	long markRollbackablePoint() throws IOException;

	/**
	 * @return the newest rollback point's stamp, or -1 when there is none
	 */
	long getLastSynchronizedStamp();

	/**
	 * Returns every backend to the rollback point, forgetting the later points.
	 */
	void rollback(long rollbackPointStamp) throws IOException;

	/**
	 * Frees what comes before the rollback point (-1: the newest one), forgetting the older points.
	 */
	void compact(boolean optimize, long rollbackPointStamp) throws IOException;

	/**
	 * The fetcher supplies documents pushed with a source and source URI; the store test sets it
	 * on an existing store and reads through it without using the returned value.
	 */
	Store withSourceFetcher(SourceFetcher sourceFetcher);

	StoreConfig getConfig();

	void dispose(boolean storage, boolean objectGraph) throws IOException;

	StoreStatistics getStatistics() throws IOException;
}
