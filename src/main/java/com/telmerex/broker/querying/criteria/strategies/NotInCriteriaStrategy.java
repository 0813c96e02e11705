/*
 * Builds a NOT IN filter that drops items whose id appears in a subquery's result, without adding
 * any join. getWhere renders the subquery and gathers its parameters into generatedParams, which
 * getParams returns, so getWhere must run before getParams.
 */
package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.SubQuery;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.operators.NotInCriteria;

import java.util.HashMap;
import java.util.Map;

public class NotInCriteriaStrategy extends ICriteriaStrategy {

  private NotInCriteria notInCriteria;
  private Map<String, Object> generatedParams = new HashMap<String, Object>();

  public NotInCriteriaStrategy(Criteria notInCriteria, QueryNumberGenerator joinNumberGenerator) throws CriteriaException {
    super(joinNumberGenerator);

    if (notInCriteria instanceof NotInCriteria) {
      this.notInCriteria = (NotInCriteria) notInCriteria;
    }
    else {
      throw new CriteriaException("criteria type is not NotInCriteria");
    }
  }

  @Override
  public String getWhere(String joinId) throws CriteriaException {

    StringBuffer inSQL = new StringBuffer();

    SubQuery query = notInCriteria.getSubQuery();
    // Sharing the join number generator keeps the subquery's aliases numbered apart from those of
    // the outer query.
    query.setQueryNumberGenerator(getJoinNumberGenerator());

    if (inSQL.length() > 0) {
      inSQL.append(" OR ");
    }
    inSQL.append("im.itemId NOT IN (" + query.getQueryString() + ")");

    // Parameters accumulate across calls, so a second getWhere adds to the first call's entries
    // rather than replacing them.
    generatedParams.putAll(query.getQueryCriteraParams());

    return inSQL.insert(0, "(").append(")").toString();

  }

  @Override
  public String getFrom(String joinId) throws CriteriaException {
    return "";
  }

  @Override
  public Map<String, Object> getParams(final String joinId) throws CriteriaException {
    return generatedParams;
  }

}
