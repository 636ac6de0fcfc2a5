/*
 * Supplies DocumentDescriptionSerializer instances, and SerializerFactory uses one to build its
 * serializers.
 */
package com.dalvaza.dataintegration.sdc.store.serialization;

public interface Factory {

  public DocumentDescriptionSerializer build();

}
