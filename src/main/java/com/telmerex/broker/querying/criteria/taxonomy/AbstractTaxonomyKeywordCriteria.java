package com.telmerex.broker.querying.criteria.taxonomy;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

/**
 * Top class for all keyword criteria.  Concrete taxonomy criteria must extend this class to indicate that they can only be used
 * on taxonomy fields.  This criteria base adds to the criteria the option of including keywords in lower taxonomy level.
 *
 */
public abstract class AbstractTaxonomyKeywordCriteria extends Criteria
{
   /**
    * Fixed at construction, so a criteria never changes between branch and exact keyword matching
    * after it is built.
    */
   private final boolean includeKeywordBranches;

   /**
    * Constructor without an explicit operator
    *
    * @param criteriaName the unique name of the criteria.
    * @param includeKeywordBranches if true, the search for matching keywords will include branches.
    */
   protected AbstractTaxonomyKeywordCriteria(String criteriaName, boolean includeKeywordBranches)
   {
      // Without an operator the superclass decides the comparison; only the field value below is
      // set here.
      super(criteriaName);
      this.includeKeywordBranches = includeKeywordBranches;
   }

   /**
    * Constructor with an explicit operator
    *
    * @param criteriaName the unique name of the criteria.
    * @param includeKeywordBranches if true, the search for matching keywords will include branches.
    * @param operator the operator to be used to compare the two operands
    */
   protected AbstractTaxonomyKeywordCriteria(String criteriaName, boolean includeKeywordBranches, FieldOperator operator)
   {
      super(criteriaName, operator);
      this.includeKeywordBranches = includeKeywordBranches;
   }

   /** If true, the search for matching keywords will include branches.
   */
   public boolean isIncludeKeywordBranches()
   {
      // Subclasses add this flag to toString, but only TaxonomyKeywordCriteria leaves it out of
      // getSignature.
      return includeKeywordBranches;
   }
}
