/*
 * Compares the item's title column with a parameter holding the criteria's title, using the
 * criteria's operator string, and adds no join. A criteria that is not an ItemTitleCriteria makes
 * the constructor throw CriteriaException.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemTitleCriteria;

public class ItemTitleCriteriaStrategy extends ICriteriaStrategy {
    private ItemTitleCriteria criteria;

    public ItemTitleCriteriaStrategy(Criteria itemTitleCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (itemTitleCriteria instanceof ItemTitleCriteria) {
            this.criteria = (ItemTitleCriteria) itemTitleCriteria;
        } else {
            throw new CriteriaException("criteria type is no ItemTitleCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        // The returned id goes after " :"; with an operator string "=" the output is "im.title= :"
        // plus that id.
        String paramId = putParam("title", criteria.getItemTitle());
        return "im.title"
                + criteria.getFieldOperatorAsString()
                + " :"
                + paramId;
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        return "";
    }
}
