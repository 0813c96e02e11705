/*
 * Renders a filter on an item's initial publish date: "im.initialPublishDate", then the criteria's
 * operator string, then a named parameter bound to its converted date. No join is added, and a
 * criteria of any other type makes the constructor throw CriteriaException.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemInitialPublishDateCriteria;

public class ItemInitialPublishDateCriteriaStrategy extends ICriteriaStrategy {
    private final ItemInitialPublishDateCriteria itemInitialPublishDateCriteria;

    public ItemInitialPublishDateCriteriaStrategy(Criteria itemInitialPublishDateCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemInitialPublishDateCriteria instanceof ItemInitialPublishDateCriteria) {
            this.itemInitialPublishDateCriteria = (ItemInitialPublishDateCriteria) itemInitialPublishDateCriteria;
        } else {
            throw new CriteriaException("criteria type is no ItemInitialPublishDateCriteria");
        }
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        // The converted date is stored under the base name "initialPublishDate"; for an operator
        // string "<" the text becomes "im.initialPublishDate< :" plus the returned id.
        String paramId = putParam("initialPublishDate", itemInitialPublishDateCriteria.getConvertedDate());
        return "im.initialPublishDate"
                + itemInitialPublishDateCriteria.getFieldOperatorAsString()
                + " :" + paramId;
    }
}
