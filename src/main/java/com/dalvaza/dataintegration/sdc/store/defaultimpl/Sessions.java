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
	/**
	 * Forgets a session that has been closed on its own, so the list does not keep it.
	 */
	public synchronized void remove(Closeable session) {
		sessions.remove(session);
	}
	@Override
	public synchronized void close() throws IOException {
		// Each session is removed and closed quietly, so one failure does not stop the others and
		// a second close does nothing. It is removed first, since a closing session removes itself.
		for(Iterator<Closeable> i = sessions.iterator(); i.hasNext(); ) {
			Closeable session = i.next();
			i.remove();
			IOUtils.closeQuietly(session);
		}
	}
	private final List<Closeable> sessions = new ArrayList<Closeable>();
}
