/*
 * Contract for a store of document sources looked up by checksum. A writer stages puts and deletes
 * until commit or rollback, and a reader fetches entries by checksum. Whole-store methods compact,
 * roll back or report generations.
 */
package com.dalvaza.dataintegration.sdc.store.dih;

import java.io.Closeable;
import java.io.IOException;

public interface DocumentSource extends Closeable {
  public interface DocumentSourceWriter extends Closeable {
    void put(String uri, String checksum, String source) throws IOException;
    void commit() throws IOException;
    void delete(String src) throws IOException;
    void rollback();
  }
  
  public interface DocumentSourceReader extends Closeable {
    DIHEntry get(String checksum) throws IOException;
  }

  DocumentSourceReader reader() throws IOException;
  DocumentSourceWriter writer(boolean allowCompaction);

  void dispose() throws IOException;
  void compact(boolean blocking, int minOldGeneration) throws IOException;
  void rollback(int minOldGeneration) throws IOException;
  int getLatestGeneration();
}
