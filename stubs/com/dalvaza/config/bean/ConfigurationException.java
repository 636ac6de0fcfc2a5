// Stand-in for the maker's configuration library, which this build cannot have: only what this code calls.
package com.dalvaza.config.bean;

/**
 * A configuration is not valid.
 */
public class ConfigurationException extends Exception {
    private static final long serialVersionUID = 1L;
}
