package com.telmerex.broker.querying.sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances of this class is used to determne the {@see List<Items>} sorting order to be returned by the query
 */
public class Sorting{

    /**
     * The order of insertion is the sort precedence: the first parameter added is the primary sort
     * key.
     */
    private List<SortParameter> sortParameters = new ArrayList<SortParameter>();

    /**
     * Add a new {@link com.telmerex.broker.querying.sorting.SortParameter} to the current list
     *
     * @param sortParameter the {@link com.telmerex.broker.querying.sorting.SortParameter} which should be added to the list of sorting parameter.
     */
    public void addSortParameter(SortParameter sortParameter){
        // Duplicates and nulls are accepted without checks, so the same column can be added twice.
        this.sortParameters.add(sortParameter);
    }

    /**
     * Returns a immutable list <code>List<SortParameter></code>
     *
     * @return a list of sorting parameters
     */
    public List<SortParameter> getSortingParameters(){
        // This is a read-only view, not a copy, so later addSortParameter calls still show up in
        // lists already returned.
        return Collections.unmodifiableList(sortParameters);
    }
}
