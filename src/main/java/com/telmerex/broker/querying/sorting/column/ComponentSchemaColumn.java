package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the ITEMS table.
 * The SqlSelectStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.ComponentSchemaColumnStrategy}
 */
public class ComponentSchemaColumn implements SortColumn{

    /**
     * This fixed name is what selects the matching strategy, so the literal must stay unique among
     * columns.
     */
    @Override
    public String getSortingName(){
        return "ComponentSchemaColumn";
    }
}
