/*
 * Filters items by related keywords by joining RelatedKeyword under the caller's alias, linked to
 * im by itemId and publicationId. An optional category name narrows the joined rows. One keyword
 * is compared with the criteria's operator, except not-equal, which becomes a NOT IN sub-query.
 * Several keywords become an IN list. getFrom and getWhere must receive the same joinId.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.categorization.KeywordCriteria;
import com.telmerex.broker.querying.criteria.operators.CriteriaOperator;

public class KeywordCriteriaStrategy extends ICriteriaStrategy {

    private KeywordCriteria criteria;

    public KeywordCriteriaStrategy(Criteria keywordCriteria,
                                   QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        if (keywordCriteria instanceof KeywordCriteria) {
            criteria = (KeywordCriteria) keywordCriteria;
        } else {
            throw new CriteriaException("criteria type is not CategoryCriteria");
        }
    }

    @Override
    public String getFrom(String joinId) throws CriteriaException {
        StringBuffer joinBuilder = new StringBuffer();
        // For joinId "kw1" this returns ", RelatedKeyword as kw1 ", to be appended to an existing
        // FROM list.
        joinBuilder.append(", RelatedKeyword as ").append(joinId).append(" ");
        return joinBuilder.toString();
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        StringBuffer criteriaBufferString = new StringBuffer();
        // These two links tie each joined keyword row to the same item and publication as im;
        // every later term ends with " and " so the next term can follow.
        criteriaBufferString.append(joinId).append(".itemId=im.itemId and ");
        criteriaBufferString.append(joinId).append(".publicationId=im.publicationId and ");
        // The category term is added only when a category name is set; without it, keywords from
        // any category can match.
        if (criteria.getCategoryName() != null) {
            String categoryParamId = putParam("categoryName", criteria.getCategoryName());
            criteriaBufferString.append(joinId).append(".categoryName= :").append(categoryParamId).append(" and ");
        }
        // With two or more keywords the operator string is not consulted; the keywords become an
        // IN list, so matching any one of them is enough.
        if (criteria.getKeywords().size() > 1) {
            int keywordCounter = 0;
            StringBuffer keywordSelection = new StringBuffer();
            for (String keyword : criteria.getKeywords()) {
                if (keywordSelection.length() > 0) {
                    keywordSelection.append(",");
                }
                // Each keyword is registered as its own parameter, so the keywords [a, b] with
                // joinId "kw1" give "kw1.keywordName in (:id1,:id2)", where id1 and id2 stand for
                // the returned ids.
                String paramId = putParam("KEYWORD" + keywordCounter, keyword);
                keywordSelection.append(":").append(paramId);
            }
            criteriaBufferString.append(joinId).append(".keywordName in (").append(keywordSelection).append(")");
        } else if (criteria.getKeywords().size() == 1) {
            final String operator = criteria.getFieldOperatorAsString();
            final String paramId = putParam("keyword", criteria.getKeywords().get(0));
            // Not-equal is expressed as a NOT IN sub-query on the item's publication, so an item is
            // excluded when any of its keywords matches, not just the joined row.
            if (operator.equals(CriteriaOperator.NOT_EQUAL.getOperatorAsString())) {
                criteriaBufferString.append(joinId)
                        .append(".itemId")
                        .append(" NOT IN (select distinct kw.itemId from RelatedKeyword kw ")
                        .append(" where kw.publicationId=").append(joinId).append(".publicationId and kw.keywordName")
                        .append("= :").append(paramId)
                        .append(")");
            } else {
                // Any operator other than not-equal is applied to the joined row's keywordName,
                // e.g. "kw1.keywordName=:" plus the id for the "=" operator string.
                criteriaBufferString.append(joinId)
                        .append(".keywordName")
                        .append(criteria.getFieldOperatorAsString());
                criteriaBufferString.append(":").append(paramId);
            }
        }
        return criteriaBufferString.toString();
    }
}
