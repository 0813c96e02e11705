/*
 * Filters items by their own item id, comparing im.itemId with a parameter holding the criteria's
 * referenced id through the criteria's operator string. No join is added. The constructor checks
 * the criteria by the name it reports rather than by its Java type, then casts it.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemReferenceCriteria;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemReferenceCriteriaStrategy extends ICriteriaStrategy {

    private static Logger log = LoggerFactory.getLogger(ItemReferenceCriteriaStrategy.class);

    private ItemReferenceCriteria criteria;

    /**
     * Accepted only when getCriteriaName returns exactly "ItemReferenceCriteria"; any other name
     * raises CriteriaException before the cast.
     */
    public ItemReferenceCriteriaStrategy(Criteria itemCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemCriteria.getCriteriaName().equals("ItemReferenceCriteria")) {
            criteria = (ItemReferenceCriteria) itemCriteria;
            log.debug("ItemReferenceCriteria is successfuly attached to " +
                    "ItemReferenceCriteriaStrategy");
        } else {
            throw new CriteriaException("criteria type is not ItemTemplateCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        String paramId = putParam("itemId", criteria.getItemReferenceId());
        // Unlike the date strategies there is no space before the colon: an operator string "="
        // gives "im.itemId=:" followed by the id.
        return "im.itemId" + criteria.getFieldOperatorAsString() + ":" + paramId;
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }
}
