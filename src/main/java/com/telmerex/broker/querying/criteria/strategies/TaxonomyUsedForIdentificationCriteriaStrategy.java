/*
 * Adds a condition limiting items to those linked, through RelatedKeyword, to a taxonomy keyword
 * whose usedForIdentification flag equals the criteria's value. getFrom declares the two aliases
 * and getWhere joins them to the outer alias im, so both must receive the same joinId.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.taxonomy.TaxonomyUsedForIdentificationCriteria;

/**
 * Strategy class for Taxonomy used for Identification criteria
 */
public class TaxonomyUsedForIdentificationCriteriaStrategy extends ICriteriaStrategy {

    private TaxonomyUsedForIdentificationCriteria criteria;

    public TaxonomyUsedForIdentificationCriteriaStrategy(Criteria usedForIdentificationCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
        super(joinNumberGenerator);
        // Unlike the keyword strategies, the type is checked with instanceof, so subclasses of the
        // criteria class are accepted too.
        if (usedForIdentificationCriteria instanceof TaxonomyUsedForIdentificationCriteria) {
            criteria = (TaxonomyUsedForIdentificationCriteria) usedForIdentificationCriteria;
        } else {
            throw new CriteriaException("criteria type is not UsedForIdentificationCriteria");
        }
    }

    /**
     * Same alias pair as the non-branch keyword case: for joinId j1 it returns ",RelatedKeyword as
     * j1,TaxonomyItem as j1TF ".
     */
    @Override
    public String getFrom(String joinId) throws CriteriaException {
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append(",RelatedKeyword as ").append(joinId);
        stringBuffer.append(",TaxonomyItem as ").append(joinId).append("TF ");
        return stringBuffer.toString();
    }

    @Override
    public String getWhere(String joinId) throws CriteriaException {
        StringBuffer stringBuffer = new StringBuffer("");
        // There is no taxonomy or publication filter and no skip on unset values; the flag is
        // always bound as a parameter and compared with equality.
        String paramUsedForIdentification = putParam("usedForIdentification", criteria.getUsedForIdentification());
        stringBuffer.append("im.itemId=").append(joinId).append(".itemId AND ");
        stringBuffer.append("im.publicationId=").append(joinId).append(".publicationId AND ");
        stringBuffer.append(joinId).append(".keywordId=").append(joinId).append("TF.id AND ");
        stringBuffer.append(joinId).append(".publicationId=").append(joinId).append("TF.publicationId AND ");
        stringBuffer.append(joinId).append("TF.usedForIdentification= :").append(paramUsedForIdentification);
        return stringBuffer.toString();
    }
}
