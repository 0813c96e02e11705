package com.telmerex.broker.querying.sorting;

/**
 * <p/>
 * Enumeration defining the possible Sort Directions.
 */
public enum SortDirection{
    ASCENDING("ASC"),
    DESCENDING("DESC");


    /**
     * Set once in the constructor and never changed, so every constant always yields the same
     * keyword.
     */
    private String sortDirectionSQL;

    /**
     * Constructor for the sort directions
     *
     * @param sortDirectionSQL the SQL equivalent of the sort directions
     */
    SortDirection(String sortDirectionSQL){
        this.sortDirectionSQL = sortDirectionSQL;
    }

       /**
       * Retrieve the SQL equivalent of the sort direction.
       * @return    the SQL name associated with the SortDirection value.
       */
    public String getSQLSortDirection(){
        // Returns "ASC" for ASCENDING and "DESC" for DESCENDING.
        return sortDirectionSQL;
    }

}
