/*
 * Renders a filter on the item's creation date as "im.creationDate", the criteria's operator
 * string and a named parameter holding its converted date, with no extra join. The constructor
 * rejects any criteria that is not an ItemCreationDateCriteria with a CriteriaException.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemCreationDateCriteria;

public class ItemCreationDateCriteriaStrategy extends ICriteriaStrategy {
    private final ItemCreationDateCriteria itemCreationDateCriteria;

    public ItemCreationDateCriteriaStrategy(Criteria itemCreationDateCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemCreationDateCriteria instanceof ItemCreationDateCriteria) {
            this.itemCreationDateCriteria = (ItemCreationDateCriteria) itemCreationDateCriteria;
        } else {
            throw new CriteriaException("criteria type is no ItemCreationDateCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        // The id returned for the "creationdate" value is what follows the colon; with an operator
        // string of ">=" the result reads "im.creationDate>= :" followed by that id.
        String paramId = putParam("creationdate", itemCreationDateCriteria.getConvertedDate());
        return "im.creationDate"
                + itemCreationDateCriteria.getFieldOperatorAsString()
                + " :" + paramId;
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }
}
