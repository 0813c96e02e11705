package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for the PAGES table.
 * It sorts on the template of the PAGE_META table.
 * The SqlSortingStrategy for this column is {@link com.telmerex.broker.querying.sorting.column.strategies.PageTemplateColumnStrategy}
 */
public class PageTemplateColumn implements SortColumn{
    /**
     * This name must stay distinct from the other two page columns, which share the same table.
     */
    @Override
    public String getSortingName(){
        return "PageTemplateColumn";
    }
}
