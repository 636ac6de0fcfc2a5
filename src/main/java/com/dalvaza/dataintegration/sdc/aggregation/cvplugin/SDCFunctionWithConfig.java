package com.dalvaza.dataintegration.sdc.aggregation.cvplugin;

import com.dalvaza.mercury.component.CVComponent;
import com.dalvaza.mercury.component.config.CVComponentConfig;

/**
 * Function with configuration dynamically created.
 */
public interface SDCFunctionWithConfig extends CVComponent, CVComponentConfig {
    /**
     * Creates the configured function.
     */
    SDCFunction create();
}
