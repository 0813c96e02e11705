/*
 * Filters items by their publication's URL: getFrom joins the Publication table under the caller's
 * alias plus the suffix PUB1, and getWhere links im.publicationId to that table's id before
 * comparing publicationUrl with a bound parameter.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.publication.PublicationURLCriteria;

public class PublicationURLCriteriaStrategy extends ICriteriaStrategy {
  private PublicationURLCriteria criteria;

  public PublicationURLCriteriaStrategy(final Criteria publicationURLCriteria,
      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (publicationURLCriteria instanceof PublicationURLCriteria) {
      criteria = (PublicationURLCriteria) publicationURLCriteria;
    }
    else {
      throw new CriteriaException("criteria type is no PublicationURLCriteria");
    }
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    String paramUrl = putParam("publicationUrl", criteria.getPublicationURL());
    StringBuffer criteriaBuilder = new StringBuffer();
    // getFrom and getWhere must build the alias the same way; with joinId j3 the table is j3PUB1
    // and this fragment reads im.publicationId=j3PUB1.id AND.
    criteriaBuilder.append("im.publicationId=" + joinId + "PUB1.id AND ");
    criteriaBuilder.append("").append(joinId +"PUB1.publicationUrl");
    criteriaBuilder.append(criteria.getFieldOperatorAsString());
    criteriaBuilder.append(":").append(paramUrl);
    return criteriaBuilder.toString();
  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return ",Publication as "+ joinId + "PUB1";
  }

}
