/*
 * Component contract that also carries its configuration and creates a DocumentStorageMethod from
 * a StoreConfig. It adds a force-flag configuration check that may throw and a boolean check
 * against another document storage component.
 */
package com.dalvaza.dataintegration.sdc.connector;

import com.dalvaza.config.bean.ConfigurationException;
import com.dalvaza.dataintegration.sdc.store.DocumentStorageMethod;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.mercury.component.CVComponent;
import com.dalvaza.mercury.component.config.CVComponentConfig;

public interface SDCDocumentStorageComponent extends CVComponent, CVComponentConfig {
    DocumentStorageMethod create(StoreConfig config);
    void checkConfig(boolean force) throws ConfigurationException, Exception;
    boolean isClearRequired(SDCDocumentStorageComponent old);
}
