/*
 * Compares im.itemType with a parameter holding the criteria's item type through the criteria's
 * operator string, with no join. Any criteria of another type is rejected in the constructor with
 * CriteriaException.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;

public class ItemTypeCriteriaStrategy extends ICriteriaStrategy {
    private ItemTypeCriteria criteria;

    public ItemTypeCriteriaStrategy(Criteria itemTypeCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemTypeCriteria instanceof ItemTypeCriteria) {
            this.criteria = (ItemTypeCriteria) itemTypeCriteria;
        } else {
            throw new CriteriaException("criteria type is no ItemTypeCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        // With an operator string "=" the output is "im.itemType= :" followed by the returned id.
        String paramId = putParam("itemType", criteria.getItemType());
        return "im.itemType" + criteria.getFieldOperatorAsString() +
                " :" + paramId;
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }
}
