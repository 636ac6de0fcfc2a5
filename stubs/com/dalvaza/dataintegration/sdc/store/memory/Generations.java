// Part of the in-memory stand-ins for the product's storage backends, which this build cannot have.
package com.dalvaza.dataintegration.sdc.store.memory;

import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * The committed states of an in-memory backend by generation number; the newest is the current
 * one. A state is never changed once committed.
 */
class Generations<T> {
    private final TreeMap<Integer, T> states = new TreeMap<>();

    Generations(T empty) {
        states.put(0, empty);
    }

    T latest() {
        return states.lastEntry().getValue();
    }

    int latestGeneration() {
        return states.lastKey();
    }

    void commit(T state) {
        states.put(states.lastKey() + 1, state);
    }

    /** Applies the changes to the state, in order, commits it and forgets the changes. */
    void commit(T state, List<Consumer<T>> changes) {
        changes.forEach(change -> change.accept(state));
        changes.clear();
        commit(state);
    }

    /** Returns to the generation and forgets the later ones. */
    void rollback(int generation) {
        if (!states.containsKey(generation)) {
            throw new IllegalArgumentException("Unknown generation " + generation);
        }
        states.tailMap(generation, false).clear();
    }

    /** Forgets the generations older than the given one. */
    void compact(int generation) {
        states.headMap(generation, false).clear();
    }

    /** Forgets every state: the current one becomes the empty state, in a new generation. */
    void dispose(T empty) {
        commit(empty);
        compact(latestGeneration());
    }

    Collection<T> all() {
        return states.values();
    }
}
