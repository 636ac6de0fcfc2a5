/*
 * Component carrying only a name, set once in the constructor and returned by getName.
 */
package com.dalvaza.dataintegration.sdc.aggregation.cvplugin;

import com.dalvaza.mercury.component.CVComponent;

public class SDCFunction implements CVComponent {
    public SDCFunction(final String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    private final String name;
}
