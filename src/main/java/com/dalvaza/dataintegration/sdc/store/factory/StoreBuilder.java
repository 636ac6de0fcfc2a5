/*
 * Single-method factory that turns a StoreConfig into a Store and may fail with IOException.
 */
package com.dalvaza.dataintegration.sdc.store.factory;

import com.dalvaza.dataintegration.sdc.store.Store;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;

import java.io.IOException;

public interface StoreBuilder {

  public Store buildSDCStorage(StoreConfig storeConfig) throws IOException;

}
