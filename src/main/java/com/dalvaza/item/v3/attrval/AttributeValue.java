package com.dalvaza.item.v3.attrval;

/**
 * Holder of one attribute value, which either setter replaces.
 */
public interface AttributeValue {

    /**
     * Get the current value
     * @return value
     */
    Object get();
    
    /**
     * Override value
     */
    void setString(String text);
    
    /**
     * Override value
     */
    void setDouble(double value);
}
