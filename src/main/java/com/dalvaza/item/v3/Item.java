package com.dalvaza.item.v3;

import com.dalvaza.item.v3.attr.Attribute;
import com.dalvaza.item.v3.attr.DoubleAttribute;
import com.dalvaza.item.v3.attr.StringAttribute;
import com.dalvaza.item.v3.attrval.DoubleValue;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Typed attribute model: each attribute is a named list of values. getStringAttribute may return
 * null but getDoubleAttribute(name) is declared non-null, so callers check the two differently.
 * The two-argument getDoubleAttribute returns plain DoubleValue elements and may parse string
 * values.
 */
public interface Item {
  /**
   * Id and type list are declared non-null; the list may still be empty.
   */
  @Nonnull String getId();
  @Nonnull List<String> getTypes();

  /**
   * @return a list of all the attributes of the item
   */
  @Nonnull Iterable<Attribute> getAttributes();

  /**
   * @param  name the name of the attribute to read
   * @return the read attribute (or null if not present) as an Attribute
   */
  @Nullable Attribute getAttribute(String name);

  /**
   * Set one or more string or string-like values to a string attribute
   * @param name the name of the attribute
   * @param values a list of values
   */
  void setStringValues(@Nonnull String name, @Nonnull Iterable<String> values);

  /**
   * @return if available, a StringAttribute representation of all read string values of the item.
   */
  @Nonnull List<StringAttribute> getStringAttributes();

  /**
   * @param  name the name of the attribute to read
   * @return the StringAttribute matching that name, or null
   */
  StringAttribute getStringAttribute(@Nonnull String name);

  /**
   * Set one or more double values to a double attribute
   * @param name the name of the attribute
   * @param values a list of values
   */
  void setDoubleValues(@Nonnull String name, @Nonnull Iterable<Double> values);

  /**
   * @return if available, a DoubleAttribute representation of all read double values of the item.
   */
  @Nonnull List<DoubleAttribute> getDoubleAttributes();

  /**
   * @param  name the name of the attribute to read
   * @return the DoubleAttribute matching that name
   */
  @Nonnull DoubleAttribute getDoubleAttribute(@Nonnull String name);

  /**
   * Read values for an attribute as double even if their logical representation is a string.
   *
   * @param name the name of the attribute to read
   * @param tryLocatedValues if true, this function will try to find located values.
   * @return if available, the `DoubleValue` in this attribute
   */
  @Nonnull List<DoubleValue> getDoubleAttribute(@Nonnull String name, boolean tryLocatedValues);
}
