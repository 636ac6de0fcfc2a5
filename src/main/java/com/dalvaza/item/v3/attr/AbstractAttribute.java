package com.dalvaza.item.v3.attr;

import com.dalvaza.item.v3.attrval.AttributeValue;

import java.util.List;

/**
 * A generic attribute, might contain one value or more.
 */
public interface AbstractAttribute<T extends AttributeValue> extends List<T>{
  /**
   * The attribute name. The values are the elements of this list.
   */
  String name();
}
