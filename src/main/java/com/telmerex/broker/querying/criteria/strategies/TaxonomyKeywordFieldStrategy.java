/*
 * Builds the FROM and WHERE fragments that limit rows of the outer alias im to items tagged with a
 * taxonomy keyword whose field matches a value. Subclasses supply the field, value, operator,
 * taxonomy, publication and branch flag. getFrom and getWhere must be given the same alias,
 * because the WHERE text refers to the alias names getFrom declares. With branches included, a
 * second TaxonomyItem alias lets the match cover every keyword nested inside the matched one.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.CriteriaException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Strategy class for fields of Taxonomy keywords
 */
abstract class TaxonomyKeywordFieldStrategy extends  ICriteriaStrategy  {

    private static final Logger log = LoggerFactory.getLogger(TaxonomyKeywordFieldStrategy.class);
    protected TaxonomyKeywordFieldStrategy(QueryNumberGenerator joinNumberGenerator) {
        super(joinNumberGenerator);
    }

    /**
     * Each declaration starts with a comma so the text can be appended straight after an existing
     * FROM list; for joinId j1 without branches it yields ",RelatedKeyword as j1,TaxonomyItem as
     * j1TF ".
     */
    @Override
    public String getFrom(String joinId) throws CriteriaException {
        StringBuffer stringBuffer = new StringBuffer("");

        // In branch mode TF is the keyword matched by value and TF1 is the keyword actually linked
        // to the item.
        if(isIncludeKeywordBranches()){
            stringBuffer.append(",TaxonomyItem as ").append(joinId).append("TF");
            stringBuffer.append(",TaxonomyItem as ").append(joinId).append("TF1");
            stringBuffer.append(",RelatedKeyword as ").append(joinId).append(" ");
        }else{
            stringBuffer.append(",RelatedKeyword as ").append(joinId);
            stringBuffer.append(",TaxonomyItem as ").append(joinId).append("TF ");
        }
        return stringBuffer.toString();
    }

    @Override
    public String getWhere(String joinString) {
        StringBuffer stringBuffer = new StringBuffer("");
        // -1 marks an unset taxonomy or publication. The check runs before any putParam, so a
        // skipped criteria registers no parameters and adds no condition.
        if (getTaxonomyId() ==-1 || getPublicationId()==-1){
            log.debug("Invalid keywordCriteria, skipping it");
            return  stringBuffer.toString();
        }
        // putParam records each value and returns the name that follows the colon in the text, so
        // values are bound as parameters rather than written into the query.
        String fieldParamId = putParam(getQueriedField(), getFieldValue());
        String taxonomyParamId = putParam("taxonomyid", getTaxonomyId());
        String publicationParamId = putParam("publicationid", getPublicationId());
        if(isIncludeKeywordBranches()) {
            // Both TF and the RelatedKeyword alias are tied to the item's publication.
            stringBuffer.append(joinString).append("TF.publicationId=im.publicationId AND ");
            stringBuffer.append(joinString).append(".publicationId=im.publicationId AND ");
            stringBuffer.append(joinString).append("TF1.taxonomyId=").append(joinString).append("TF.taxonomyId");
            stringBuffer.append(" AND ").append(joinString).append("TF1.publicationId=").append(joinString).append("TF.publicationId ");
            stringBuffer.append(" AND im.itemId=").append(joinString).append(".itemId AND ").append(joinString);
            stringBuffer.append(".keywordId=").append(joinString).append("TF1.id AND ");
            // The operator text sits between the field and its parameter, so for the key field
            // with operator = this reads j1TF.key=: followed by the parameter name.
            stringBuffer.append(joinString).append("TF.").append(getQueriedField()).append(getFieldOperatorAsString());
            stringBuffer.append(":").append(fieldParamId).append(" AND ");
            stringBuffer.append(joinString).append("TF.taxonomyId= :").append(taxonomyParamId).append(" AND ").append(joinString);
            // TF1 lies in TF's subtree when its left and right fall within TF's. The bounds are
            // inclusive, so items tagged with TF itself also match.
            stringBuffer.append("TF.publicationId= :").append(publicationParamId).append(" AND (").append(joinString).append("TF1.left>=") ;
            stringBuffer.append(joinString).append("TF.left AND ").append(joinString);
            stringBuffer.append("TF1.right<=").append(joinString).append("TF.right)");
        } else {
            // Without branches the item's RelatedKeyword row points straight at TF, and the
            // publication parameter is bound on the RelatedKeyword alias rather than on TF.
            stringBuffer.append("im.itemId=").append(joinString).append(".itemId AND ");
            stringBuffer.append("im.publicationId=").append(joinString).append(".publicationId AND ");
            stringBuffer.append(joinString).append(".keywordId=").append(joinString).append("TF.id AND ");
            stringBuffer.append(joinString).append(".publicationId=").append(joinString).append("TF.publicationId AND ");
            stringBuffer.append(joinString).append(".publicationId= :").append(publicationParamId).append(" AND ");
            stringBuffer.append(joinString).append("TF.taxonomyId= :").append(taxonomyParamId).append(" AND ");
            stringBuffer.append(joinString).append("TF.").append(getQueriedField()).append(getFieldOperatorAsString());
            stringBuffer.append(":").append(fieldParamId);
        }
        return stringBuffer.toString();
    }

    /**
     * Hooks that each subclass answers from its criteria object; getQueriedField returns a
     * TaxonomyItem column name that is written unquoted into the query.
     */
    abstract protected boolean isIncludeKeywordBranches();
    abstract protected String getFieldOperatorAsString();
    abstract protected int getTaxonomyId();
    abstract protected int getPublicationId();
    abstract protected String getQueriedField();
    abstract protected String getFieldValue();
}
