// Stand-in for the product's storage components, which this build cannot have: it builds each
// store over new in-memory backends.
package com.dalvaza.dataintegration.sdc.store.memory;

import com.dalvaza.dataintegration.sdc.store.DocumentStorageMethod;
import com.dalvaza.dataintegration.sdc.store.ObjectGraph;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.dataintegration.sdc.store.dih.DocumentSource;
import com.dalvaza.dataintegration.sdc.store.factory.SplitStoreBuilder;

/**
 * Builds stores over {@link MemoryObjectGraph}, {@link MemoryDocumentStorage} and
 * {@link MemoryDocumentSource}.
 */
public class MemoryStoreBuilder extends SplitStoreBuilder {
    @Override
    public ObjectGraph getObjectGraph(StoreConfig config) {
        return new MemoryObjectGraph();
    }

    @Override
    public DocumentStorageMethod getDocumentStorage(StoreConfig config) {
        return new MemoryDocumentStorage();
    }

    @Override
    public DocumentSource getDocumentSource(StoreConfig config) {
        return new MemoryDocumentSource();
    }
}
