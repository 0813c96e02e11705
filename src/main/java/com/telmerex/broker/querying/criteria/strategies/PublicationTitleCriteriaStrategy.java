package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.publication.PublicationTitleCriteria;

/**
 * PublicationTitleCriteria strategy implementation. This strategy adds the join
 * to the publication table that holds the publication title. The query filters
 * by joining the publication table via the publication id where the
 * title field could be matches against the criteria criterion.
 */
public class PublicationTitleCriteriaStrategy extends ICriteriaStrategy {
  private PublicationTitleCriteria criteria;

  public PublicationTitleCriteriaStrategy(final Criteria publicationTitleCriteria,
      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (publicationTitleCriteria instanceof PublicationTitleCriteria) {
      criteria = (PublicationTitleCriteria) publicationTitleCriteria;
    }
    else {
      throw new CriteriaException("criteria type is no PublicationTitleCriteria");
    }
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    String paramTitle = putParam("title", criteria.getPublicationTitle());
    StringBuffer criteriaBuilder = new StringBuffer();
    criteriaBuilder.append("im.publicationId=" + joinId + "PUB1.id AND ");
    criteriaBuilder.append("").append(joinId +"PUB1.title");
    criteriaBuilder.append(criteria.getFieldOperatorAsString());
    criteriaBuilder.append(":").append(paramTitle);
    return criteriaBuilder.toString();
  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return ",Publication as "+ joinId + "PUB1";
  }

}
