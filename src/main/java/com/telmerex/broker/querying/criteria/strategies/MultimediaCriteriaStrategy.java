/*
 * Builds the SQL fragments that limit a query to items whose ComponentMeta multimedia flag equals
 * the criteria's value. getFrom joins ComponentMeta under the caller's alias, and getWhere links
 * that alias to the item alias im by item and publication id before comparing the flag.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.MultimediaCriteria;

/**
 * MultimediaCriteria strategy implementation. This strategy adds SQL statements
 * generating the 'where' clause in the complex query that implements the
 * MultimediaCriteria. From ComponentMeta table the multimedia remains search
 * criteria.
 * 
 * 
 */
public class MultimediaCriteriaStrategy extends ICriteriaStrategy {
  private final MultimediaCriteria criteria;

  public MultimediaCriteriaStrategy(Criteria multimediaCriteria,
      QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    // A null or differently typed criteria fails this test and throws, so criteria is always set
    // once construction succeeds.
    if (multimediaCriteria instanceof MultimediaCriteria) {
      criteria = (MultimediaCriteria) multimediaCriteria;
    } else {
      throw new CriteriaException(
          "criteria type is not MultimediaCriteria");
    }
  }

  @Override
  public String getFrom(final String joinId) throws CriteriaException {
    return ",ComponentMeta as " + joinId;
  }

  @Override
  public String getWhere(final String joinId) throws CriteriaException {
    // The returned name becomes the :placeholder, so the flag is bound as a parameter rather than
    // written into the SQL text.
    String paramId = putParam("multimedia", criteria.isMultimedia());

    StringBuffer criteriaBuilder = new StringBuffer();
    criteriaBuilder.append("im.itemId=").append(joinId).append(".itemId and ");
    criteriaBuilder.append("im.publicationId=").append(joinId).append(".publicationId and ");
    criteriaBuilder.append(joinId).append(".multimedia=:").append(paramId);
    return criteriaBuilder.toString();
  }

}
