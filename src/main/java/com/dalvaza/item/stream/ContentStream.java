package com.dalvaza.item.stream;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Closeable, so whoever calls newContentStream must close the result after reading.
 */
public interface ContentStream extends Closeable {
  /**
   * @return the stream in the correct format.
   */
  InputStream getStream();
}
