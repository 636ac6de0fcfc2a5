/*
 * Supplies a closeable store read session; obtaining it may throw IOException.
 */
package com.dalvaza.dataintegration.sdc.sources;

import com.dalvaza.dataintegration.sdc.store.CloseableStoreReadSession;

import java.io.IOException;

public interface SDCScanModeConfig {
    public CloseableStoreReadSession getStoreReadSession() throws IOException;
}
