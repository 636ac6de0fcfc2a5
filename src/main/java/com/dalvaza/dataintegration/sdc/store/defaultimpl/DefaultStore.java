/*
 * Runs an object graph, a document storage method and a document source as one store, handing out
 * read and push sessions that each wrap a reader or writer from all three. Rollback points live in
 * a storage status loaded from storage-status.xml under the configured root path. Each point pairs
 * a millisecond stamp with one generation per backend. The file is rewritten whenever the list of
 * points changes. Rollback and compact first close every open session, which is tracked in two
 * Sessions lists, and then move each backend to the chosen point's generations.
 */
package com.dalvaza.dataintegration.sdc.store.defaultimpl;

import com.dalvaza.dataintegration.sdc.store.CloseableStoreReadSession;
import com.dalvaza.dataintegration.sdc.store.DocumentStorageMethod;
import com.dalvaza.dataintegration.sdc.store.DocumentStoragePushSession;
import com.dalvaza.dataintegration.sdc.store.DocumentStorageReadSession;
import com.dalvaza.dataintegration.sdc.store.ObjectGraph;
import com.dalvaza.dataintegration.sdc.store.ObjectGraphReader;
import com.dalvaza.dataintegration.sdc.store.ObjectGraphWriter;
import com.dalvaza.dataintegration.sdc.store.SourceFetcher;
import com.dalvaza.dataintegration.sdc.store.Store;
import com.dalvaza.dataintegration.sdc.store.StoreConfig;
import com.dalvaza.dataintegration.sdc.store.StorePushSession;
import com.dalvaza.dataintegration.sdc.store.StoreStatistics;
import com.dalvaza.dataintegration.sdc.store.dih.DocumentSource;
import com.dalvaza.sdc.v10.SDCStorageStatus;
import com.dalvaza.sdc.v10.StorageRollbackConfig;
import com.dalvaza.xml.FastJAXBXMLReader;
import com.dalvaza.xml.JAXBHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class DefaultStore implements Store {

	public DefaultStore(StoreConfig config,
			DocumentStorageMethod documentStorage, 
			ObjectGraph objectGraph, 
			DocumentSource documentSource
			) throws IOException {
		this.config = config;
		this.documentStorage = documentStorage;
		this.objectGraph = objectGraph;
		this.documentSource = documentSource;
		
		// Load storage status
		SDCStorageStatus storageStatus = initialStorageStatus();
		try {
			// An XML parse failure becomes an IOException. A missing file keeps the empty status.
			storageStatus = (SDCStorageStatus) FastJAXBXMLReader.readFrom(new File(config.getRootPath(), STORAGE_STATUS_XML));
		} catch (SAXException e) {
			throw new IOException(e);
		} catch (FileNotFoundException e) {
			// first run ever in this directory, it is OK
			// Initial status has been set at the beginning of this method
		}
		this.storage_status = storageStatus;
	}

	@Override
	public synchronized void compact(boolean optimize, long rollbackPointStamp) throws IOException {
		// search
		StorageRollbackConfig rollbackPoint = null;
		// -1 selects the point with the largest stamp, and on a tie the earlier-listed point is
		// kept. For example, stamps 100, 300, 200 select 300. An empty list throws
		// IllegalArgumentException.
		if (rollbackPointStamp == -1) {
			for (StorageRollbackConfig sc : storage_status.storageRollbackConfig) {
				if (rollbackPoint != null && rollbackPoint.stamp >= sc.stamp)
					continue;
				rollbackPoint = sc;
			}
			if (rollbackPoint == null) {
				throw new IllegalArgumentException("Nothing to rollback.");
			}
		} else {
			// An explicit stamp needs an exact match. With no break, the last matching entry in
			// the list is used.
			for (StorageRollbackConfig sc : storage_status.storageRollbackConfig) {
				if (sc.stamp == rollbackPointStamp)
					rollbackPoint = sc;
			}
			if (rollbackPoint == null) {
				throw new IllegalArgumentException("Unknown synchronization status named '" + rollbackPointStamp + "'.");
			}
		}
		// close readers and writers
		readers.close();
		writers.close();
		
		// compact ALL resources. Each one of them has an "rollback point." They are all based on the stamp.
		// DO NOT DEPEND on persisted storage status for this code.
		objectGraph.compact(optimize, rollbackPoint.getObjectGraphRevision());
		// Document storage is moved by two generations, its documents and its attributes cache,
		// taken from the same point.
		documentStorage.compact(optimize, rollbackPoint.documentStorageRevision, rollbackPoint.attributesCacheRevision);
		documentSource.compact(optimize, rollbackPoint.deferedSourceCacheRevision);
		
		// Forget about old "syncs"...
		boolean changed = false;
		// Points older than the chosen one are dropped, while it and any newer points stay. For
		// example, compacting to 200 from 100, 200, 300 leaves 200 and 300. With -1, only the
		// newest point remains.
		for (Iterator<StorageRollbackConfig> i = storage_status.storageRollbackConfig.iterator(); i.hasNext(); ) {
			StorageRollbackConfig sc = i.next();
			if (sc.stamp < rollbackPoint.stamp) {
				i.remove();
				changed = true;
			}
		}
		if (changed) {
			persistStorageStatus();
		}
	}

	@Override
	public synchronized void rollback(long rollbackPointStamp) throws IOException {
		// search
		StorageRollbackConfig rollbackPoint = null;
		// Takes the first point whose stamp matches exactly. Unlike compact, -1 has no special
		// meaning here.
		for (StorageRollbackConfig sc : storage_status.getStorageRollbackConfig()) {
			if (sc.stamp == rollbackPointStamp) {
				rollbackPoint = sc;
				break;
			}
		}
		
		if (rollbackPoint == null) {
			throw new IllegalArgumentException("Unknown synchronization status with stamp=" + rollbackPointStamp);
		}

		// close readers and writers
		readers.close();
		writers.close();
		
		// rollback ALL resources. Each one of them has an "rollback point." They are all based on the stamp.
		// DO NOT DEPEND on persisted storage status for this code.
		objectGraph.rollback(rollbackPoint.objectGraphRevision);
		documentStorage.rollback(rollbackPoint.documentStorageRevision, rollbackPoint.attributesCacheRevision);
		documentSource.rollback(rollbackPoint.deferedSourceCacheRevision);
		
		// Forget about future "syncs"...
		boolean changed = false;
		// Points newer than the target are dropped, and the target stays so it can be rolled back
		// to again. For example, rolling back to 200 from 100, 200, 300 leaves 100 and 200.
		for (Iterator<StorageRollbackConfig> i = storage_status.storageRollbackConfig.iterator(); i.hasNext(); ) {
			StorageRollbackConfig sc = i.next();
			if (sc.stamp > rollbackPointStamp) {
				i.remove();
				changed = true;
			}
		}
		if (changed) {
			persistStorageStatus();
		}
	}

	@Override
	public synchronized long markRollbackablePoint() throws IOException {
		// The clock is read up front but used only if a new point is created.
		long currentStamp = System.currentTimeMillis();
		
		// If the object graph has not changed
		// let's not create a new position stamp.
		String objectGraphPosition = objectGraph.getLatestObjectGraphGeneration();
		// If any point already holds the current graph generation, its stamp is returned with no
		// new point and no file write, even if the document storage or source generations have
		// moved since.
		for (StorageRollbackConfig c : storage_status.storageRollbackConfig) {
			if (objectGraphPosition.equals(c.objectGraphRevision)) {
				return c.stamp;
			}
		}
		   
		// Store current positions for all resources linked to the store and associate it with a new stamp.
		StorageRollbackConfig c = new StorageRollbackConfig()
			.withStamp(currentStamp)
			.withObjectGraphRevision(objectGraph.getLatestObjectGraphGeneration())
			.withDocumentStorageRevision(documentStorage.getLatestDocumentStorageGeneration())
			.withAttributesCacheRevision(documentStorage.getLatestAttributesCacheGeneration())
			.withDeferedSourceCacheRevision(documentSource.getLatestGeneration());
		// The point is appended, and then the whole status file is rewritten.
		storage_status.storageRollbackConfig.add(c);
		
		// Do it.
		persistStorageStatus();
		
		return currentStamp;
	}

	@Override
	public synchronized long getLastSynchronizedStamp() {
		// Returns -1 when there are no points.
		long lastStamp = -1;
		for (StorageRollbackConfig c : storage_status.storageRollbackConfig) {
			if (c.stamp > lastStamp) {
				lastStamp = c.stamp;
			}
		}
		return lastStamp;
	}

	@Override
	public Store withSourceFetcher(SourceFetcher sourceFetcher) {
		// Only read sessions started after this call see the fetcher, because startReadSession
		// passes the value current at that moment. Returns this for chaining.
		this.sourceFetcher = sourceFetcher;
		return this;
	}

	@Override
	public StoreConfig getConfig() {
		return config;
	}

	@Override
	public StorePushSession startPushSession(boolean clearBefore) throws IOException {
		// clearBefore reaches the graph and source writers, but not the document storage session.
		final ObjectGraphWriter wObjectGraph = objectGraph.writer(clearBefore);
		final DocumentStoragePushSession wDocumentStorage = documentStorage.startPushSession();
		final DocumentSource.DocumentSourceWriter wDocumentSource = documentSource.writer(clearBefore);

		final DefaultStorageWriter w =
				new DefaultStorageWriter(logger, wObjectGraph, wDocumentStorage, wDocumentSource) {
					@Override
					public void close() throws IOException {
						writers.remove(this);
						super.close();
					}
				};
		// Registered so rollback, compact and close can shut it.
		writers.add(w);
		return w;
	}
	@Override
	public StorePushSession startPushSession() throws IOException {
		return startPushSession(false);
	}

	// read session
	@Override
	public CloseableStoreReadSession startReadSession() throws IOException {
		final ObjectGraphReader rObjectGraph = objectGraph.reader();
		final DocumentStorageReadSession rDocumentStorage = documentStorage.startReadSession();
		final DocumentSource.DocumentSourceReader rDocumentSource = documentSource.reader();

		final DefaultStorageReader r =
				new DefaultStorageReader(logger, rObjectGraph, rDocumentStorage, rDocumentSource, sourceFetcher) {
					@Override
					public void close() throws IOException {
						readers.remove(this);
						super.close();
					}
				};
		// Registered so rollback, compact and close can shut it. On its own close it removes
		// itself the same way a writer does.
		readers.add(r);
		return r;
	}

	/**
	 * Close all readers and writers that have been opened, then the underlying resources
	 */
	@Override
	public void close() throws IOException {
		// Sessions are closed before the backends they read and write.
		readers.close();
		writers.close();
		objectGraph.close();
		documentStorage.close();
		documentSource.close();
	}

	@Override
	public void dispose(boolean storage, boolean objectGraph) throws IOException {
		// The storage flag disposes document storage alone. The objectGraph flag disposes the
		// graph and the document source together. The parameter hides the field, hence this.
		if (storage) {
			documentStorage.dispose();
		}
		if (objectGraph) {
			this.objectGraph.dispose();
			this.documentSource.dispose();
		}
	}

	@Override
	public StoreStatistics getStatistics() throws IOException {
		return new StoreStatistics()  {
			@Override
			public long getObjectGraphDiscSpaceBytes() {
				return objectGraph.getDiskSpaceBytes();
			}
			@Override
			public long getDocumentStorageDiscSpaceBytes() {
				try {
					// A failure to measure is reported as 0 bytes rather than thrown.
					return documentStorage.getDiscSpaceBytes();
				} catch (IOException e) {
					return 0;
				}
			}
		};
	}

	private void persistStorageStatus() throws FileNotFoundException, IOException {
		try {
			// Overwrites the status file at the root path. The stream closes even when
			// serialization throws, and a JAXBException is rethrown as IOException.
			try (BufferedOutputStream storageStatusOutputStream = new BufferedOutputStream(
					new FileOutputStream(new File(config.getRootPath(), STORAGE_STATUS_XML)))) {
				JAXBHelper.serializeToStream(storageStatusOutputStream, storage_status, true);
			}
		} catch (JAXBException e) {
			// Transform JAXBException into IOException
			throw new IOException(e);
		}
	}

	private static SDCStorageStatus initialStorageStatus() {
		return new SDCStorageStatus();
	}
	
	private final Logger logger = Logger.getLogger("DefaultStore");
	/**
	 * One list per session kind. Each session leaves its list on its own close.
	 */
	private final Sessions readers = new Sessions();
	private final Sessions writers = new Sessions();
	private final SDCStorageStatus storage_status;
	private static final String STORAGE_STATUS_XML = "storage-status.xml";
	
	private final DocumentStorageMethod documentStorage;
	private final ObjectGraph objectGraph;
	private SourceFetcher sourceFetcher;
	private final StoreConfig config;
	private final DocumentSource documentSource;
}
