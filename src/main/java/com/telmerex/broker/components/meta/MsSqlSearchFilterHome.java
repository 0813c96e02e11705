package com.telmerex.broker.components.meta;

/** Supplies the maxQuery implementation for Microsoft SQL Server databases. */

@Deprecated
public class MsSqlSearchFilterHome extends SQLSearchFilterHome
{
    /** The maxQuery implementation for Microsoft SQL Server databases. */
    @Override
    public String maxQuery(StringBuffer query, int maxResults)
    {
        // retrieve the data from the subquery.
        query.insert(0, "SELECT  ITEM_REFERENCE_ID FROM (SELECT DISTINCT TOP " + maxResults + " * FROM ITEMS"); // 2 spaces after first SELECT!
        // The derived table needs this alias; TOP inside the subquery already caps the rows at
        // maxResults.
        query.append(") DERIVEDTBL");
        return query.toString();
    }// maxQuery()

}// class MsSqlSearchFilterHome
