/*
 * Narrows an attribute value so that get returns its value as a String.
 */
package com.dalvaza.item.v3.attrval;

public interface StringValue extends AttributeValue {

    @Override
    String get();
}
