package com.telmerex.broker.components.meta;

/*
 * Supplies the maxQuery implementation for Oracle databases.
 */
@Deprecated
public class OracleSearchFilterHome extends SQLSearchFilterHome
{
    /**
     * The maxQuery implementation for Oracle databases.
     * 
     */
    @Override
    public String maxQuery(StringBuffer query, int maxResults)
    {
        // The first SELECT is part of the Oracle syntax : 
        //  retrieve the data from the subquery.
        query.insert(0, "SELECT ITEM_REFERENCE_ID FROM (SELECT DISTINCT * FROM ITEMS ");
        //  max also applies the rownum on the outer query!
        query.append(") WHERE ROWNUM<" + (maxResults + 1));
        return query.toString();
    }// maxQuery()

}// class OracleSearchFilterHome
