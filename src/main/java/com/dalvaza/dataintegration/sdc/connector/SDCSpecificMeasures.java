/*
 * String labels for measures. There are begin, end and count labels for three stages: source
 * crawl, impacted-set computation and aggregation computation. Two more labels cover disk space
 * for the relation graph store and the document store. The values are short fixed codes, distinct
 * from the constant names.
 */
package com.dalvaza.dataintegration.sdc.connector;

public class SDCSpecificMeasures {
    public static final String LABEL_SOURCES_CRAWL_BEGIN = "SDCSrcCrawlBeg";
    public static final String LABEL_SOURCES_CRAWL_END = "SDCSrcCrawlEnd";
    public static final String LABEL_SOURCES_CHANGES_COUNT = "SDCSrcCrawlCount";
    public static final String LABEL_IMPACTED_SET_COMPUTATION_BEGIN = "SDCImpactBeg";
    public static final String LABEL_IMPACTED_SET_COMPUTATION_END = "SDCImpactEnd";
    public static final String LABEL_IMPACTED_SET_OUTDATED_NODES = "SDCImpactCount";
    public static final String LABEL_AGGREGATION_COMPUTATION_BEGIN = "SDCAggBeg";
    public static final String LABEL_AGGREGATION_COMPUTATION_END = "SDCAggEnd";
    public static final String LABEL_AGGREGATION_COMPUTED_NODES = "SDCAggCount";
    public static final String LABEL_STORE_RELATIONGRAPH_DISK_SPACE = "SDCRelStoreSize";
    public static final String LABEL_STORE_DOCUMENTSTORE_DISK_SPACE = "SDCDocStoreSize";    
}
