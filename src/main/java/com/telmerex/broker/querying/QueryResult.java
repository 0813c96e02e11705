package com.telmerex.broker.querying;

import com.telmerex.util.ObjectSizeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The Query Result contains all instances of items returned based upon a Query's execution.
 */
public class QueryResult implements ObjectSizeProvider {

    private List<QueryResultRow> queryResultRows = new ArrayList<QueryResultRow>();

    /**
     * Used to collect all resulting ids in a list
     *
     * @return the collected ids in a list
     */
    public List<String> getResultIds() {
        List<String> resultTcmUris = new ArrayList<String>();
        for (QueryResultRow resultRow : queryResultRows) {
            resultTcmUris.add(resultRow.getItemURI().toString());
        }
        return resultTcmUris;
    }

    public List<QueryResultRow> getResultRows() {
        return queryResultRows;
    }

    /**
     * Used to collect all results of a certain type in a list
     *
     * @param desiredType Type of the results to collect
     * @param <T>         Type referenced above
     * @return List of type T containing the results of the desired type
     */
    public <T> List<T> getResults(Class<T> desiredType) {
        // Rows with no value of the requested type are skipped, so the list can be shorter than
        // the row count.
        List<T> results = new ArrayList();
        for (QueryResultRow q : queryResultRows) {
            T item = q.getItem(desiredType);
            if (item != null) {
                results.add(item);
            }
        }
        return results;
    }

    public void addResultRow(QueryResultRow resultRow) {
        queryResultRows.add(resultRow);
    }

    /**
     * @return Returns a complete ObjectSize for all currently held QueryResultRows
     */
    @Override
    public int getObjectSize() {
        // Starts from a fixed 8 for this object, then adds each row's own estimate; with two rows
        // of 20 the total is 48.
        int totalSize = 8;
        for (QueryResultRow resultRow : queryResultRows) {
            totalSize += resultRow.getObjectSize();
        }
        return totalSize;
    }
}
