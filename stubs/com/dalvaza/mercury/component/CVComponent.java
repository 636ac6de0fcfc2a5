// Stand-in for the maker's component framework, which this build cannot have: only what this code calls.
package com.dalvaza.mercury.component;

/**
 * Marks a component that the host program loads.
 */
public interface CVComponent {
}
