/*
 * Enum that Edge uses to tell which way a relation runs.
 */
package com.dalvaza.dataintegration.sdc.store;

/**
 * Direction of an edge seen from a vertex; ANY matches both in a path.
 */
public enum EdgeType {
	SUCCESSOR, PREDECESSOR, ANY
}
