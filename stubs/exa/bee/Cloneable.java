// Stand-in for the maker's bean library, which this build cannot have: only what this code calls.
package exa.bee;

/**
 * Marks a bean that gives a copy of itself through a public clone().
 */
public interface Cloneable {
}
