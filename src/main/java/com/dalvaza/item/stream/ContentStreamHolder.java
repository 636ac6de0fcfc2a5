package com.dalvaza.item.stream;

/**
 * Each newContentStream call returns a new ContentStream, which the caller then owns and closes.
 */
public interface ContentStreamHolder {
  /**
   * @return true if the underlying content is available.
   */
  boolean available();
  /**
   * @return a new ContentStream on top of this holder.
   */
  ContentStream newContentStream();
}
