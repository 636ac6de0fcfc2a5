// Stand-in for the maker's push API client, which this build cannot have: only what this code calls.
package com.dalvaza.papi.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A document to push, with its directives.
 */
public class Document {
    /**
     * Directives: names, each with its values in the order they were added.
     */
    public static class DirectiveContainer {
        private final Map<String, List<Object>> values = new LinkedHashMap<>();

        public void addKeyValue(String key, Object value) {
            values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        /**
         * @return the first value of the directive, or null
         */
        public Object getFirstValue(String key) {
            final List<Object> list = values.get(key);
            return list == null || list.isEmpty() ? null : list.get(0);
        }

        public List<Object> getValues(String key) {
            return values.get(key);
        }

        void setValues(String key, List<?> newValues) {
            values.put(key, new ArrayList<>(newValues));
        }
    }

    private final DirectiveContainer directives = new DirectiveContainer();

    /**
     * The URI names the document on the indexing server, which this stand-in does not have.
     */
    public Document(String uri) {
    }

    public DirectiveContainer getDirectiveContainer() {
        return directives;
    }

    /** Replaces the directive's values with this one. */
    public void setCustomDirective(String name, String value) {
        directives.setValues(name, List.of(value));
    }

    /** Replaces the directive's values with these. */
    public void setCustomDirectives(String name, List<String> values) {
        directives.setValues(name, values);
    }

    public void addCustomDirective(String name, String value) {
        directives.addKeyValue(name, value);
    }
}
