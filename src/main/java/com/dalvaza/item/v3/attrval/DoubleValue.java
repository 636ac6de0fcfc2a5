/*
 * Narrows an attribute value so that get returns a boxed Double.
 */
package com.dalvaza.item.v3.attrval;

public interface DoubleValue extends AttributeValue {

    @Override
    Double get();
    
    @Override
    void setString(String text);
}
