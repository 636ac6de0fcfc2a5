// Stand-in for the maker's shared utility library, which this build cannot have: only what this code calls.
package com.dalvaza.util;

/**
 * A bean that can check its own content.
 */
public interface Checkable {
    /**
     * @param deep also check the beans it holds
     * @param prefix put before each message, to tell where the bean sits
     */
    void check(boolean deep, String prefix) throws TypedException;
}
