/*
 * Turns an ItemModificationDateCriteria into a comparison of im.modificationDate with a parameter
 * holding the criteria's converted date, using the criteria's operator string. No join is added;
 * passing any other criteria type makes the constructor throw CriteriaException.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemModificationDateCriteria;

public class ItemModificationDateCriteriaStrategy extends ICriteriaStrategy {
    private final ItemModificationDateCriteria itemModificationDateCriteria;

    public ItemModificationDateCriteriaStrategy(Criteria itemModificationDateCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemModificationDateCriteria instanceof ItemModificationDateCriteria) {
            this.itemModificationDateCriteria = (ItemModificationDateCriteria) itemModificationDateCriteria;
        } else {
            throw new CriteriaException("criteria type is no ItemModificationDateCriteria");
        }
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        // The id returned for the "modificationDate" value is bound after the colon, e.g. an
        // operator string "<=" yields "im.modificationDate<= :" plus that id.
        String paramId = putParam("modificationDate", itemModificationDateCriteria.getConvertedDate());
        return "im.modificationDate"
                + itemModificationDateCriteria.getFieldOperatorAsString()
                + " :" + paramId;
    }
}
