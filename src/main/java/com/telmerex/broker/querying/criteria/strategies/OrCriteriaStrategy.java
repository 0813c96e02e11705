package com.telmerex.broker.querying.criteria.strategies;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.DecoratedCriteria;

/**
 * OR strategy implementation. This strategy adds SQL statements generating the
 * 'where' clause in the complex query that implements the OR filter. Criteria
 * of the same type share one join; categorization criteria get a join per
 * criteria signature.
 * 
 * 
 */
public class OrCriteriaStrategy extends OperatorStrategy {

  public OrCriteriaStrategy(final Criteria orCriteria, QueryNumberGenerator joinNumberGenerator)
      throws CriteriaException {
    super(orCriteria, joinNumberGenerator);
  }

  /**
   * For the OR search strategy we use the normal criteria join bindings.
   * However some special handling is necessary for the categorization criteria.
   * This is because we have to add additional join for this categorization
   * criteria, so its own signature is used instead of the criteria name.
   * 
   * @param criteria {@link DecoratedCriteria}
   */
  @Override
  protected String getCriteriaSignature(final DecoratedCriteria criteria) {
    // The categorization criteria needs to have additional joins.
    // Therefore the signature of the criteria itself is used.
    if (criteria.getCriteria().getCriteriaName().equals("CategorizationCriteria")) {
      return criteria.getCriteriaSignature();
    }

    // Other criteria share one join per criteria type.
    return criteria.getCriteria().getCriteriaName();
  }

}
