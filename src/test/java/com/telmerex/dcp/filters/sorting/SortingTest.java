/*
 * Checks how a semicolon-separated list of field=direction pairs is parsed into sort parameters
 * and written back in normalised form.
 */
package com.telmerex.dcp.filters.sorting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SortingTest {

    @Test
    public void parsesSortStringAndWritesItBack() {
        // Empty entries, entries without '=' and entries with no field name are dropped, leaving
        // 3; ' DESC' is trimmed and lowercased to desc, direction 1, and an empty direction
        // becomes asc, direction 0.
        Sorting sorting = new Sorting("title=asc;publishdate= DESC;;noequals;=x;id=");

        assertEquals(3, sorting.getSize());
        assertEquals(1, sorting.getSortParameter("publishdate").getDirection());
        assertEquals(0, sorting.getSortParameter("id").getDirection());
        assertEquals("title=asc;publishdate=desc;id=asc", sorting.getString());
    }

    @Test
    public void removesAndReplacesParametersInPlace() {
        Sorting sorting = new Sorting("title=asc;publishdate=desc;author=asc");
        sorting.removeParameter(sorting.getSortParameter("title"));
        assertEquals("publishdate=desc;author=asc", sorting.getString());
        assertEquals("author", sorting.getSortParameter("author").getFieldName());

        // A repeated field keeps its first place and takes its last direction.
        Sorting replaced = new Sorting("title=asc;author=desc;title=desc");
        assertEquals("title=desc;author=desc", replaced.getString());
        assertEquals("author", replaced.getSortParameter("author").getFieldName());
    }
}
