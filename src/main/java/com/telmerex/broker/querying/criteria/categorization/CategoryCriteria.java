/*
 * Matches on a single category name. It allows LIKE, so a LIKE operator passed to the two-argument
 * constructor is kept instead of falling back to EQUAL. The name is part of the signature.
 */
package com.telmerex.broker.querying.criteria.categorization;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

/**
 * Criteria for category searches
 * 
 */
public class CategoryCriteria extends Criteria
{
   private final String categoryName;
   
   private static final String CRITERIA_NAME = "CategoryCriteria";

   public CategoryCriteria(String categoryName)
   {
      super(CRITERIA_NAME);
      this.categoryName = categoryName;
   }

   public CategoryCriteria(String categoryName, FieldOperator operator)
   {
      super(CRITERIA_NAME, operator);
      this.categoryName = categoryName;
   }   
   
   public String getCategoryName()
   {
      return categoryName;
   }
   
   /**
    * Called from the Criteria constructor through getApplicableOperator, before categoryName is
    * assigned, so it must not read this class's fields.
    */
   @Override
   protected boolean isLikeOperatorApplicable()
   {
      return true;
   }
   
   public String toString()
   {
      return super.toString() + ", operator: " + getFieldOperatorAsString() + ", categoryName: " + categoryName;
   }   
   
   @Override
   protected String getSignature()
   {
      // For category News this yields "CategoryCriteria:News".
      return super.getSignature() + ":" + categoryName ; 
   }
}
