package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.publication.PublicationPathCriteria;

/**
 * PublicationPathCriteria strategy implementation. This strategy adds the join
 * to the publication table that holds the publication path. The query filters
 * by joining the publication table via the publication id where the
 * publicationPath field could be matches against the criteria criterion.
 */
public class PublicationPathCriteriaStrategy extends ICriteriaStrategy {
  private PublicationPathCriteria criteria;

  public PublicationPathCriteriaStrategy(final Criteria publicationPathCriteria,
      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (publicationPathCriteria instanceof PublicationPathCriteria) {
      criteria = (PublicationPathCriteria) publicationPathCriteria;
    }
    else {
      throw new CriteriaException("criteria type is no PublicationPathCriteria");
    }
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    String paramPath = putParam("publicationPath", criteria.getPublicationPath());
    StringBuffer criteriaBuilder = new StringBuffer();
    criteriaBuilder.append("im.publicationId=" + joinId + "PUB1.id AND ");
    criteriaBuilder.append("").append(joinId +"PUB1.publicationPath");
    criteriaBuilder.append(criteria.getFieldOperatorAsString());
    criteriaBuilder.append(":").append(paramPath);
    return criteriaBuilder.toString();
  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return ",Publication as " + joinId + "PUB1";
  }

}
