package com.dalvaza.item.stream;

/**
 * Pairs a name with its content holder. getStream returns the holder, not the bytes.
 */
public interface Stream {
  /**
   *
   * @return the name of this Stream.
   */
  String getName();
  /**
   *
   * @return the holder of this Stream.
   */
  ContentStreamHolder getStream();
}
