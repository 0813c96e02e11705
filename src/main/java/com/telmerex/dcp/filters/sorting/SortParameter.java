package com.telmerex.dcp.filters.sorting;

/**
 * One field of a search filter sort definition and its direction: 0 ascending, 1 descending.
 */
public class SortParameter {

    private String fieldName;
    /**
     * Any int is accepted, but only 0 and 1 have a meaning; an unset direction is 0, ascending.
     */
    private int direction;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
