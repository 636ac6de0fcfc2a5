package com.dalvaza.dataintegration.sdc.aggregation;

import com.dalvaza.dataintegration.sdc.aggregation.ast.Exp;
import com.dalvaza.dataintegration.sdc.aggregation.path.GraphPath;
import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.StoreReadSession;
import com.dalvaza.dataintegration.sdc.store.Vertex;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Contains important information on the evaluation (list of relevant vertices,
 * the store, the path API, the current aggregated view...)
 */
public interface EvaluationContext {
    /**
     * Only a read session is exposed; results leave through push, pushViewNow and delete.
     */
    public StoreReadSession getStoreReadSession();

    /** The aggregated view = the aggregated document + the additional information
     * used for its evaluation
     */
    public SDCView getAggregatedView();

    /** The name of the aggregated document being created */
    public String getAggregatedDocumentURI();

    /** The vertex associated with the aggregated document */
    public Vertex getAggregatedVertex();

    public void pushDocument();
    /**
     * Path queries; isFetchOperation tells whether a path asks for documents or vertices.
     */
    public List<Vertex> getVerticesOnPath(GraphPath path);
    public List<SDCView> getDocumentsOnPath(GraphPath path);
    public List<List<Vertex>> explore(Vertex root, GraphPath path);
	public Logger getLogger();

	public void skipDocument();

	public String getAggregatedDocumentType();

	/**
	 * Documents can be looked up either by aggregated document URI or by graph vertex.
	 */
	public SDCView getDocument(String aggregatedDocumentURI);
	public SDCView getDocument(Vertex node);

	public List<String> getMeta(String key, String defaultVal);

	@Deprecated
	public void forceAggregatedDocumentURI(String name); // some kind of (ugly) hack
	/**
	 * Per-vertex string cache, keyed by vertex and key.
	 */
	public NodeCache getNodeCache();
	
	/**
	 * Pushes aggregated view to the next phase immediately.
	 * It is like push but pushes on most current view and then 
	 * evicts the view from the evaluation cache.
	 */
	public void pushViewNow();
	public void push(SDCView view);
	public void resetView();
	/** Deletes the whole document including the root */
	public void delete();
	public void delete(String aggregatorName);

	/**
	 * Function that evaluates its argument and also
	 * pauses the evaluation if async using eax field.
	 * @param exp Expression to evaluate.
	 * @return Result of evaluation.
	 */
	@Deprecated
	Exp eval(Exp exp);
	/**
	 * Result register that Builtin.eval implementations must fill before returning.
	 */
	void setEax(Exp expr);
	
	/**
	 * Returns if the path requests document or vertices
	 */
	public boolean isFetchOperation();
	
	/**
	 * These tokens go with isShouldCheckSecurityTokens, which says whether they are to be checked.
	 */
	public String[] getSecurityTokens();

	boolean isShouldCheckSecurityTokens();
}
