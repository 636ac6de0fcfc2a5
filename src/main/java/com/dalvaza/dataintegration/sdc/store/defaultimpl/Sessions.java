package com.dalvaza.dataintegration.sdc.store.defaultimpl;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class Sessions implements Closeable {
	/**
	 * Synchronized so sessions can be registered while the list is being closed from another
	 * thread.
	 */
	public synchronized void add(Closeable session) {
		sessions.add(session);
	}
	@Override
	public synchronized void close() throws IOException {
		// Each session is closed quietly and removed, so one failure does not stop the others and
		// a second close does nothing.
		for(Iterator<Closeable> i = sessions.iterator(); i.hasNext(); ) {
			IOUtils.closeQuietly(i.next());
			i.remove();
		}
	}
	private final List<Closeable> sessions = new ArrayList<Closeable>();
}
