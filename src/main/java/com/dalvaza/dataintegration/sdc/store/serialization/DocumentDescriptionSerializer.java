/*
 * Converts an SDCView to a byte array and back, and deserialization takes the document id
 * alongside the bytes.
 */
package com.dalvaza.dataintegration.sdc.store.serialization;

import com.dalvaza.dataintegration.sdc.store.SDCView;

import java.io.IOException;

public interface DocumentDescriptionSerializer {

  public byte[] serializeDocument(SDCView document) throws IOException;

  public SDCView deserializeDocument(final String id, final byte[] data) throws IOException;

}
