package com.dalvaza.dataintegration.sdc.store;

import java.io.Closeable;

/**
 * A read session that must be closed once used.
 */
public interface CloseableStoreReadSession extends StoreReadSession, Closeable {
}
