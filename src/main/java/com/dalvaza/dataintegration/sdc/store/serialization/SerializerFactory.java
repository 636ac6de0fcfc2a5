/*
 * Hands out serializers through a lazily created static Factory. The default Factory loads a
 * serializer class by name and instantiates it reflectively, so each call returns a new instance.
 */
package com.dalvaza.dataintegration.sdc.store.serialization;

public class SerializerFactory {

  private static class DefaultFactory implements Factory {

    @Override
    public DocumentDescriptionSerializer build() {
      try {
        final Class<?> clazz = Class.forName("com.dalvaza.sdc.serialization.FleaSerializer");
        return clazz.asSubclass(DocumentDescriptionSerializer.class).newInstance();
      } catch (final Exception e) {
        // Any failure, whether a missing class, a wrong type or a failed construction, is rethrown
        // unchecked.
        throw new RuntimeException(e);
      }
    }
  }

  private static Factory factory = null;

  public synchronized static DocumentDescriptionSerializer build() {
    if (null == factory) {
      factory = new DefaultFactory();
    }
    return factory.build();
  }

}
