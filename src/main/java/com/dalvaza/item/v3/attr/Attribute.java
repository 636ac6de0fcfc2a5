/*
 * Untyped attribute: a named list of values of any AttributeValue kind.
 */
package com.dalvaza.item.v3.attr;

import com.dalvaza.item.v3.attrval.AttributeValue;

public interface Attribute extends AbstractAttribute<AttributeValue> {
}
