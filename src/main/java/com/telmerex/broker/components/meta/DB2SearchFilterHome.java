package com.telmerex.broker.components.meta;

import com.telmerex.dcp.filters.sorting.Sorting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Supplies the maxQuery implementation for IBM DB2 databases.
 */
@Deprecated
public class DB2SearchFilterHome extends SQLSearchFilterHome
{
    /**
     * Static, so shared by all instances; sortingStr below is per instance and not.
     */
    private static Logger log = LoggerFactory.getLogger(DB2SearchFilterHome.class);
    /**
     * Starts empty, so maxQuery before any getOrderBy call emits no ORDER BY; each getOrderBy call
     * replaces it, so one instance carries only the latest sorting.
     */
    private String sortingStr = "";

    /** 	
     * The maxQuery implementation for IBM DB2 databases.
     * 
     * This implementation is extended so a possible given sorting parameter is used.
     * 
     * The sorting is not available here, so the ORDER BY clause built in getOrderBy is saved
     * in a member variable and appended after the subquery.
     * 
     * Note: this implementation depends on the query method (the getOrderBy) to be called earlier
     * in the call sequence.
     */
    @Override
    public String maxQuery(StringBuffer query, int maxResults)
    {
        query.insert(0, "SELECT ITEM_REFERENCE_ID FROM (SELECT DISTINCT * FROM ITEMS ");
        //Close the subquery again.
        query.append(") AS sub " + sortingStr + " FETCH FIRST ");
        query.append(maxResults);
        query.append(" ROWS ONLY");
        return query.toString();
    }// maxQuery()

    /** Saves the ORDER BY clause of the superclass for use in maxQuery, where it is applied
     *  on the outer query, and returns an empty clause instead.
     */
    @Override
    public StringBuffer getOrderBy(Sorting sorting)
    {
        sortingStr = super.getOrderBy(sorting).toString();
        log.debug("DB2ComponentMetaHome.getOrderBy: Overwriting the getOrderBy to return " +
            "nothing the sortingStr [" + sortingStr + "] is saved to be used in the maxQuery.");
        // An empty clause keeps the ORDER BY out of the inner query.
        return new StringBuffer("");
    }

}// class DB2SearchFilterHome
