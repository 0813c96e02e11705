/*
 * Filters pages by URL through the same PageMeta join: the alias is matched to im on item and
 * publication id, then its url column is compared with the criteria's URL using the criteria's
 * operator.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.PageURLCriteria;

/**
 * PageURLCriteria strategy implementation. This strategy adds the join to the
 * PageMeta table and filters on the url field of the page.
 * 
 * 
 */
public class PageURLCriteriaStrategy extends ICriteriaStrategy {
  private PageURLCriteria criteria;

  public PageURLCriteriaStrategy(final Criteria pageURLCriteria,
      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (pageURLCriteria instanceof PageURLCriteria) {
      criteria = (PageURLCriteria) pageURLCriteria;
    }
    else {
      throw new CriteriaException("criteria type is not PageURLCriteria");
    }
  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return ",PageMeta as " + joinId;
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    // The URL goes in as a named parameter; only the column name and operator are spliced into the
    // SQL text.
    String paramId = putParam("url", criteria.getURL());
    StringBuffer criteriaBuilder = new StringBuffer();
    criteriaBuilder.append("im.itemId=").append(joinId).append(".itemId and ");
    criteriaBuilder.append("im.publicationId=").append(joinId).append(".publicationId and ");
    // With joinId pm2 this yields pm2.url, the operator, then :paramId, with any spacing coming
    // only from the operator string.
    criteriaBuilder.append(joinId).append(".url").append(criteria.getFieldOperatorAsString());
    criteriaBuilder.append(":").append(paramId);
    return criteriaBuilder.toString();
  }

}
