// Stand-in for the maker's push API client, which this build cannot have: only what this code calls.
package com.dalvaza.papi.helper;

/**
 * A push to the indexing server failed.
 */
public class PushAPIException extends Exception {
    private static final long serialVersionUID = 1L;
}
