/*
 * Compares the item's last publish date against the criteria's converted date using the criteria's
 * own operator string, and needs no FROM join. The criteria is kept in a protected field so
 * subclasses can read it.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemLastPublishedDateCriteria;

public class ItemLastPublishedDateCriteriaStrategy extends ICriteriaStrategy {
    /**
     * Protected rather than private, so subclasses in this package or elsewhere can reach the
     * narrowed criteria.
     */
    protected ItemLastPublishedDateCriteria criteria;

    public ItemLastPublishedDateCriteriaStrategy(Criteria itemLastPublishedDateCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemLastPublishedDateCriteria instanceof ItemLastPublishedDateCriteria) {
            this.criteria = (ItemLastPublishedDateCriteria) itemLastPublishedDateCriteria;
        } else {
            throw new CriteriaException("criteria type is no ItemLastPublishedDateCriteria");
        }
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        // For an operator string "=" the output is "im.lastPublishDate= :" followed by the id
        // returned for the "lastPublishDate" value.
        String paramId = putParam("lastPublishDate", criteria.getConvertedDate());
        return "im.lastPublishDate"
                + criteria.getFieldOperatorAsString()
                + " :" + paramId;
    }
}
