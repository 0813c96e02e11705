/*
 * Restricts items to a publication id by testing the item alias im directly, so getFrom adds no
 * table and the joinId argument is ignored.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.PublicationCriteria;

public class PublicationCriteriaStrategy extends ICriteriaStrategy {
  private PublicationCriteria criteria;

  public PublicationCriteriaStrategy(final Criteria publicationCriteria,
      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (publicationCriteria instanceof PublicationCriteria) {
      criteria = (PublicationCriteria) publicationCriteria;
    }
    else {
      throw new CriteriaException("criteria type is not PublicationCriteria");
    }
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    String paramId = putParam("publication", criteria.getPublicationId());
    // Here a space precedes the placeholder, so the fragment reads im.publicationId, the operator,
    // then a space and :paramId.
    return "im.publicationId" + criteria.getFieldOperatorAsString() + " :" + paramId;
  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return "";
  }

}
