package com.dalvaza.item.v2;

import com.dalvaza.item.stream.ContentStreamHolder;
import com.dalvaza.item.stream.Stream;

import java.util.List;
import java.util.Map;

/**
 * Editable form of an UnmodifiableItem. Unlike the first item API, edit on UnmodifiableItem
 * returns nothing; editors are changed with pushEditor and popEditor, and both return this item
 * for chaining. deleteAnnotation and deleteAnnotations have the same signature and both need at
 * least one name. There is no form without a first name, unlike deleteAttributes.
 */
public interface Item extends UnmodifiableItem {

  /**
   * @return the current editor of this item.
   */
  public String getCurrentEditor();

  /**
   * @param currentOperation the editor to push.
   * @return the current item.
   */
  Item pushEditor(String currentOperation);

  /**
   * @return the current item.
   */
  Item popEditor();

  /**
   * @return the item as a ReadOnly UnmodifiableItem
   */
  public UnmodifiableItem asReadOnly();

  //
  // Type lineage edit API.
  //

  /**
   * @return the list of type including type hierarchy.
   */
  @Override
  public List<String> getTypeLineage();

  /**
   * Return the current item with the following type (will erase the previous type lineage).
   * @param type of the item.
   * @param lineage of the item
   * @return the current item with the specified type.
   */
  Item withTypeLineage(String type, String ... lineage);

  /**
   * Replace the type lineage field of the Entity.
   * @param typeLineage a type lineage list
   * @return the current item with the specified type.
   */
  Item withTypeLineage(Iterable<String> typeLineage);

  //
  // Attributes edit API.
  //

  @Override
  List<String> attributeValues(String name);

  /**
   * Add values to a given attribute. If the value already exists, does not try to duplicate it.
   * @param name of the attribute
   * @param value field to add
   * @param values list of values to be added
   * @return the current item
   */
  Item withAttribute(String name, String value, String ... values);

  /**
   * Add values to a given attribute. If the value already exists, does not try to duplicate it.
   * @param name of the attribute
   * @param values list of values to be added
   * @return the current item
   */
  Item withAttributes(String name, Iterable<String> values);

  /**
   * @param attributes variadic arguments of attribute names and values.
   * @return the current item.
   */
  Item withAttributes(String... attributes);

  /**
   * Add attributes to the current item.
   */
  Item withAttributes(Iterable<Map.Entry<String, Iterable<String>>> attributes);

  /**
   * Remove an attribute.
   * @param name of the attribute to remove.
   * @return the current item.
   */
  Item deleteAttribute(String name);

  /**
   * @param names of the attributes to remove.
   * @return the current item.
   */
  Item deleteAttributes(String... names);

  /**
   * @param firstName of the first attribute to remove
   * @param names of the attributes to remove.
   * @return the current item.
   */
  Item deleteAttributes(String firstName, String ... names);

  //
  // Annotations edit API.
  //

  /**
   * @param name of an annotation
   * @return null or the first value of this annotation.
   */
  @Override
  String annotationFirstValue(String name);

  /**
   * @param name of an annotation
   * @return a list of all values of this annotation.
   */
  @Override
  List<String> annotationValues(String name);

  /**
   * Add Annotation to an Item.
   * @param name of the annotation to add.
   * @param value to add.
   * @return the current item.
   */
  Item withAnnotation(String name, String value);

  /**
   * Add Annotation to an Item.
   * @param name of the annotation to add.
   * @param values list of values to be added
   */
  Item withAnnotations(String name, Iterable<String> values);

  /**
   * Add annotations to the current item.
   */
  Item withAnnotations(Iterable<Map.Entry<String, Iterable<String>>> annotations);

  /**
   * @param annotations variadic arguments of annotation names and values.
   * @return the current item.
   */
  Item withAnnotations(String ... annotations);

  /**
   * Remove an annotation.
   * @param name of the annotation to remove.
   * @return the current item.
   */
  Item deleteAnnotation(String name, String ... names);

  /**
   * @param names of the annotations to remove.
   * @return the current item.
   */
  Item deleteAnnotations(String name, String ... names);


  //
  // Stream edit API.
  //

  /**
   * @return a list of all streams included in this item.
   */
  @Override
  List<com.dalvaza.item.stream.Stream> getStreams();

  /**
   * Add a stream to current item
   * @param stream to add
   * @return the current item.
   */
  Item withStream(com.dalvaza.item.stream.Stream stream);

  /**
   * Add a stream to current item
   * @param name of the stream
   * @param holder of the content
   * @return the current item.
   */
  Item withStream(String name, ContentStreamHolder holder);

}
