package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.publication.PublicationMultimediaPathCriteria;

/**
 * PublicationMultimediaPathCriteria strategy implementation.
 * This strategy adds the join to the publication table that holds 
 * the publication multimedia folder paths. The query filters
 * by joining the publication table via the publication id where the
 * multimediaPath field could be matches against the criteria criterion.
 */
public class PublicationMultimediaPathCriteriaStrategy extends ICriteriaStrategy {
  private PublicationMultimediaPathCriteria criteria;
  
  public PublicationMultimediaPathCriteriaStrategy(final Criteria publicationMultimediaPathCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (publicationMultimediaPathCriteria instanceof PublicationMultimediaPathCriteria) {
      criteria = (PublicationMultimediaPathCriteria) publicationMultimediaPathCriteria;
    }
    else {
      throw new CriteriaException("criteria type is no PublicationMultimediaPathCriteria");
    }
  }
  
  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    String paramPath = putParam("multimediaPath", criteria.getMultimediaPath());
    StringBuffer criteriaBuilder = new StringBuffer();
    criteriaBuilder.append("im.publicationId="+ joinId +"PUB1.id AND ");
    criteriaBuilder.append("").append(joinId +"PUB1.multimediaPath");
    criteriaBuilder.append(criteria.getFieldOperatorAsString());
    criteriaBuilder.append(":").append(paramPath);
    return criteriaBuilder.toString();
  }

  @Override
  public String getFrom(String joinId) throws CriteriaException {
    return ",Publication as "+ joinId +"PUB1";
  }

}
