package com.dalvaza.item;

import com.dalvaza.item.stream.Stream;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * A basic item interface. It returns a view of uri, type, attributes and streams.
 * This interface is used when we only need to read informations.
 */
public interface ImmutableItem {

  /**
   * @return url of this item
   */
  String getId();

  /**
   * @return the list of type including type hierarchy.
   */
  public List<String> getTypeLineage();

  /**
   * @return the type of this item
   */
  public String getType();

  /**
   * @return true if the type matches the wanted one.
   */
  public boolean isOfType(String type);

  /**
  * Starts editing this item on behalf of the given operation.
  * @param currentOperation : the entity name currently updating fields
  * @return an editable item.
  */
  Item edit(String currentOperation);

  /**
   * @return the list of origins for this instance of item.
   */
  List<String> getOrigins();
  
  /**
   * @return the current source of the item.
   */
  @Nonnull
  String getSource();

  /**
   * @return a set of all the attribute names.
   */
  Set<String> getAttributes();

  /**
   * @param name of an attribute.
   * @return a boolean indicating if this attribute is present.
   */
  boolean hasAttribute(String name);

  /**
   * @param name of an attribute
   * @return null or the first value of this attribute.
   */
  String getAttributeFirstValue(String name);

  /**
   * @param name of an attribute
   * @return a list of all values of this attribute.
   */
  List<String> getAttributeValues(String name);

  /**
   * A set of all annotation names.
   * @return the set of annotation names.
   */
  Set<String> getAnnotations();

  /**
   * @param name of an annotation
   * @return a boolean indicating if this annotation is present.
   */
  boolean hasAnnotation(String name);

  /**
   * @param name of an annotation
   * @return null or the first value of this annotation.
   */
  String getAnnotationFirstValue(String name);

  /**
   * @param name of an annotation
   * @return a list of all values of this annotation.
   */
  List<String> getAnnotationValues(String name);

  /**
   * @return a list of all streams included in this item.
   */
  List<Stream> getStreams();

  /**
   * @param name of a stream
   * @return a boolean indicating if this stream is present.
   */
  boolean hasStream(String name);

  /**
   * @param name of a stream
   * @return `null` or the associated stream.
   */
  com.dalvaza.item.stream.Stream getStream(String name);
}
