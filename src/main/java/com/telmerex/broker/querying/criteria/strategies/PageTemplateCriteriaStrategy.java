/*
 * Filters pages by template id: getFrom joins PageMeta under the caller's alias, and getWhere ties
 * that alias to the item alias im by item and publication id before comparing templateId with a
 * bound parameter.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.PageTemplateCriteria;

public class PageTemplateCriteriaStrategy extends ICriteriaStrategy {
  private PageTemplateCriteria criteria = null;

  public PageTemplateCriteriaStrategy(final Criteria pageTemplateCriteria,
      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    // Null or any other criteria type throws, so criteria is non-null after construction.
    if (pageTemplateCriteria instanceof PageTemplateCriteria) {
      criteria = (PageTemplateCriteria) pageTemplateCriteria;
    }
    else {
      throw new CriteriaException("criteria type is not PageTemplateCriteria");
    }

  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return ",PageMeta as " + joinId;
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {

    String paramId = putParam("template", criteria.getTemplateId());

    StringBuffer criteriaBuilder = new StringBuffer();
    criteriaBuilder.append("im.itemId=").append(joinId).append(".itemId and ");
    criteriaBuilder.append("im.publicationId=").append(joinId).append(".publicationId and ");
    // The operator string is appended with no spacing, so with joinId pm1 this reads
    // pm1.templateId, then the operator, then :paramId.
    criteriaBuilder.append(joinId).append(".templateId").append(criteria.getFieldOperatorAsString());
    criteriaBuilder.append(":").append(paramId);
    return criteriaBuilder.toString();

  }
}
