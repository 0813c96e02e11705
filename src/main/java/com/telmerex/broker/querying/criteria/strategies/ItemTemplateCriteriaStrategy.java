/*
 * Filters items by template by joining ComponentPresentationMeta under the caller's join alias.
 * The joined row is matched on componentId against im.itemId and on publicationId, and its
 * templateId is compared with a parameter. getFrom and getWhere must be given the same joinId so
 * the alias they use agrees.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemTemplateCriteria;

public class ItemTemplateCriteriaStrategy extends ICriteriaStrategy {
    private ItemTemplateCriteria criteria;

    /**
     * @param itemCriteria        instance of {@link ItemTemplateCriteria}
     * @param joinNumberGenerator instance of {@link QueryNumberGenerator}
     * @throws CriteriaException if the criteria is not an {@link ItemTemplateCriteria}
     */
    public ItemTemplateCriteriaStrategy(Criteria itemCriteria,
                                        QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        // The criteria is accepted by the name it reports, not by instanceof, and cast only after
        // the name matches.
        if (itemCriteria.getCriteriaName().equals("ItemTemplateCriteria")) {
            criteria = (ItemTemplateCriteria) itemCriteria;
        } else {
            throw new CriteriaException("criteria type is not ItemTemplateCriteria");
        }
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        String paramId = putParam("templateid", criteria.getTemplateId());
        // For joinId "cp2" and operator string "=" this yields "im.itemId=cp2.componentId AND
        // im.publicationId=cp2.publicationId AND cp2.templateId= :" plus the id.
        return new StringBuilder().append("im.itemId=").append(joinId).append(".componentId AND ").
                append("im.publicationId=").append(joinId).
                append(".publicationId AND ").append(joinId).append(".templateId")
                .append(criteria.getFieldOperatorAsString()).append(" :").append(paramId).toString();
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        StringBuilder joinBuilder = new StringBuilder("");
        // Returns ",ComponentPresentationMeta cp2 " for joinId "cp2"; the leading comma joins it
        // onto an existing FROM list.
        joinBuilder.append(",ComponentPresentationMeta ").append(joinId).append(" ");
        return joinBuilder.toString();
    }
}
