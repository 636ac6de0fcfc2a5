/*
 * Staged writes to document storage: additions, modifications and deletions by URI take effect at
 * commit, and rollback drops them.
 */
package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;
import java.io.IOException;

/**
 * Changes to the document storage, applied at commit.
 */
public interface DocumentStoragePushSession extends Closeable {

	void addNewOrModifiedDocument(String uri, String[] types, SDCView data) throws IOException;

	void addDeleteDocument(String uri) throws IOException;

	void commit() throws IOException;

	void rollback() throws IOException;
}
