/*
 * Indexing directive modelled as a named list of string values.
 */
package com.dalvaza.item.v3.attr;

public interface IndexingDirective extends StringAttribute {
}
