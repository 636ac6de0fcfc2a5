/*
 * Do-nothing DocumentSource: writes are discarded, every lookup returns null, and maintenance
 * calls return at once, so callers can run without a real document store.
 */
package com.dalvaza.dataintegration.sdc.store.dih;

public class NopDocumentSource implements DocumentSource {
  
  @Override
  public void close() {
  }

  @Override
  public DocumentSourceReader reader() {
    return new DocumentSourceReader() {

      @Override
      public void close() {
      }

      @Override
      public DIHEntry get(String checksum) {
        // Null here means that no entry is found for any checksum.
        return null;
      }
    };
  }

  @Override
  public DocumentSourceWriter writer(boolean allowCompaction) {
    return new DocumentSourceWriter() {
      @Override
      public void close() {
      }

      @Override
      public void put(String uri, String checksum, String source) {
      }

      @Override
      public void commit() {
      }

      @Override
      public void delete(String src) {
      }

      @Override
      public void rollback() {
      }

    };
  }

  @Override
  public void dispose() {
  }

  @Override
  public void compact(boolean blocking, int minOldGeneration) {
    return;
  }

  @Override
  public void rollback(int minOldGeneration) {
    return;
  }

  @Override
  public int getLatestGeneration() {
    // -1 reports that no generation exists, since nothing is ever written.
    return -1;
  }

}
