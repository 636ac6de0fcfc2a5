package com.dalvaza.item.v3.attr;

import com.dalvaza.item.v3.attrval.StringValue;

/**
 * Representation of an attribute containing one string or string-like value, or more
 */
public interface StringAttribute extends AbstractAttribute<StringValue> {
}
