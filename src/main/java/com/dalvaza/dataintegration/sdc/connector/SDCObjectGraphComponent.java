/*
 * Component contract that also carries its configuration and creates an ObjectGraph from a
 * StoreConfig. It adds a force-flag configuration check that may throw and a boolean check against
 * another object graph component.
 */
package com.dalvaza.dataintegration.sdc.connector;

import com.dalvaza.config.bean.ConfigurationException;
import com.dalvaza.dataintegration.sdc.store.ObjectGraph;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.mercury.component.CVComponent;
import com.dalvaza.mercury.component.config.CVComponentConfig;

public interface SDCObjectGraphComponent extends CVComponent, CVComponentConfig {
    ObjectGraph create(StoreConfig config);
    void checkConfig(boolean force) throws ConfigurationException, Exception;
    boolean isClearRequired(SDCObjectGraphComponent old);
}
