package com.telmerex.broker.querying.sorting.column.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.broker.querying.sorting.SortingException;
import com.telmerex.broker.querying.sorting.column.CustomMetaKeyColumn;

import java.util.HashMap;
import java.util.Map;

/**
 * SqlSortStrategy for {@link com.telmerex.broker.querying.sorting.column.CustomMetaKeyColumn}
 */
public class CustomMetaColumnStrategy extends SortColumnStrategy{

    /**
     * Holds the name of the value column taken from the metadata type, and it is placed directly
     * into the ORDER BY text.
     */
    private String sortingType;

    private String sortingKey;

    /**
     * Constructor
     *
     * @param sortParameter the sortParameter, expects it to be a CustomMetaKeyColumn
     * @throws SortingException if it is another sortparameter
     */
    public CustomMetaColumnStrategy(SortParameter sortParameter) throws SortingException{
        // Only a CustomMetaKeyColumn supplies the key and value type this strategy needs; any
        // other column makes the constructor throw.
        if(sortParameter.getSortingColumn() instanceof CustomMetaKeyColumn){
            CustomMetaKeyColumn customMetaColumn = (CustomMetaKeyColumn)sortParameter.getSortingColumn();
            this.sortingType = customMetaColumn.getSortingType();
            this.sortingKey = customMetaColumn.getMetadataKey();
        }else{
            // A null sort column makes this line fail with NullPointerException instead of
            // SortingException.
            throw new SortingException(
                    "The given sorting column: " + sortParameter.getSortingColumn().getSortingName() + " does not apply to custom metadata sorting strategy");
        }
    }


    @Override
    public Map<String, Object> getParams(String orderId){
        // The parameter name carries the orderId suffix so that two custom metadata sorts in one
        // query bind different keys. With orderId "s1" the key is "sortingKey1s"... more
        // precisely, it becomes "sortingKeys1".
        Map<String, Object> params = new HashMap<String, Object>();
        // The key is bound as a named parameter rather than concatenated, and the name must match
        // the ":sortingKey" placeholder built in getWhere.
        params.put("sortingKey" + orderId, this.sortingKey);
        return params;
    }

    /**
     * Name of the table to be queried.
     *
     * @param orderId order id
     * @return the table fragment, aliased by the orderId
     */
    @Override
    public String getFrom(String orderId){
        // The leading comma continues the caller's FROM list, and the alias must be the same
        // orderId given to getWhere, getParams and getOrder.
        return ", CustomMetaValue as " + orderId;
    }

    /**
     * Additional where clause.
     *
     * @param orderId order id
     * @return a string value of the where clause relevant when sorting occurs
     */
    @Override
    public String getWhere(String orderId){

        StringBuffer criteriaBuilder = new StringBuffer();

        // All of publicationId, itemId and itemType are matched so that the metadata row belongs
        // to exactly the same item as im.
        criteriaBuilder.append(orderId).append(".publicationId=im.publicationId AND ");
        criteriaBuilder.append(orderId).append(".itemId=im.itemId AND ");
        criteriaBuilder.append(orderId).append(".itemType=im.itemType AND ");
        // This placeholder name has to equal the key put in getParams for the same orderId,
        // otherwise the parameter is left unbound.
        criteriaBuilder.append(orderId).append(".keyName= :sortingKey" + orderId);
        return criteriaBuilder.toString();
    }

    /**
     * The SortingColumn name
     *
     * @return the column to order on
     */
    @Override
    public String getOrder(String joinId) throws CriteriaException{
        // The type's column name is placed directly in the SQL. With alias "s0" and a column
        // "stringValue", the result is "s0.stringValue".
        return joinId + "." + this.sortingType;
    }


}
