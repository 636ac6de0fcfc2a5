package com.dalvaza.item.v3.attr;

import com.dalvaza.item.v3.attrval.DoubleValue;

/**
 * Representation of an attribute containing one double value or more
 */
public interface DoubleAttribute extends AbstractAttribute<DoubleValue>{
}
