package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the PAGES table.
 * It sorts on the filename of the PAGE_META table.
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.PageFilenameColumnStrategy}
 */
public class PageFilenameColumn implements SortColumn{

    /**
     * All three page columns use the same page metadata table, so only this name tells them apart.
     */
    @Override
    public String getSortingName(){
        return "PageFilenameColumn";
    }
}
