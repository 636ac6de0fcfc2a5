// Stand-in for the maker's component framework, which this build cannot have: only what this code calls.
package com.dalvaza.mercury.component.config;

/**
 * Marks a component that is configured by the host program.
 */
public interface CVComponentConfig {
}
