/*
 * Mutable pair of a uri and its source, returned by DocumentSourceReader.get lookups.
 */
package com.dalvaza.dataintegration.sdc.store.dih;

public class DIHEntry {
  public String uri;
  public String source;
}
