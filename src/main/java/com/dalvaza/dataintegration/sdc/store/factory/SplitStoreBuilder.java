/*
 * Builds a DefaultStore from three separately supplied parts. Subclasses provide the object graph,
 * the document storage and the document source, each from the same config, and buildSDCStorage
 * assembles them.
 */
package com.dalvaza.dataintegration.sdc.store.factory;

import com.dalvaza.dataintegration.sdc.store.DocumentStorageMethod;
import com.dalvaza.dataintegration.sdc.store.ObjectGraph;
import com.dalvaza.dataintegration.sdc.store.Store;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.dataintegration.sdc.store.defaultimpl.DefaultStore;
import com.dalvaza.dataintegration.sdc.store.dih.DocumentSource;

import java.io.IOException;

public abstract class SplitStoreBuilder implements StoreBuilder {
  public abstract ObjectGraph getObjectGraph(StoreConfig config);
  public abstract DocumentStorageMethod getDocumentStorage(StoreConfig config);
  public abstract DocumentSource getDocumentSource(StoreConfig config);

  @Override
  public Store buildSDCStorage(StoreConfig config) throws IOException {
    // The three getters run in argument order: storage, then graph, then source, and any exception
    // from them propagates to the caller.
    return new DefaultStore(config, getDocumentStorage(config), getObjectGraph(config), getDocumentSource(config));
  }
}
