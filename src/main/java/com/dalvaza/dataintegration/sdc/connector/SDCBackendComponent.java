/*
 * Backend component contract that also carries its configuration and builds stores. checkConfig
 * takes a force flag and may throw, and isClearRequired is given another backend component.
 */
package com.dalvaza.dataintegration.sdc.connector;

import com.dalvaza.config.bean.ConfigurationException;
import com.dalvaza.dataintegration.sdc.store.factory.StoreBuilder;
import com.dalvaza.mercury.component.CVComponent;
import com.dalvaza.mercury.component.config.CVComponentConfig;

public interface SDCBackendComponent extends CVComponent, CVComponentConfig, StoreBuilder {
    void checkConfig(boolean force) throws ConfigurationException, Exception;
    boolean isClearRequired(SDCBackendComponent old);
}
