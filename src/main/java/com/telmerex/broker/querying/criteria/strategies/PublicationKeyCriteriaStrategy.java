package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.publication.PublicationKeyCriteria;

/**
 * PublicationKeyCriteria strategy implementation. This strategy adds the join
 * to the publication table that holds the publication keys. The query filters
 * by joining the publication table via the publication id where the
 * key field could be matches against the criteria criterion.
 */
public class PublicationKeyCriteriaStrategy extends ICriteriaStrategy {
  private final PublicationKeyCriteria criteria;

  public PublicationKeyCriteriaStrategy(final Criteria publicationKeyCriteria,
      final QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (publicationKeyCriteria instanceof PublicationKeyCriteria) {
      criteria = (PublicationKeyCriteria) publicationKeyCriteria;
    }
    else {
      throw new CriteriaException("criteria type is no PublicationKeyCriteria");
    }
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    String paramKey = putParam("key", criteria.getPublicationKey());
    StringBuffer criteriaBuilder = new StringBuffer();
    criteriaBuilder.append("im.publicationId=" + joinId + "PUB1.id AND ");
    criteriaBuilder.append("").append(joinId +"PUB1.key");
    criteriaBuilder.append(criteria.getFieldOperatorAsString());
    criteriaBuilder.append(":").append(paramKey);
    return criteriaBuilder.toString();
  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return ",Publication as " + joinId + "PUB1";
  }

}
