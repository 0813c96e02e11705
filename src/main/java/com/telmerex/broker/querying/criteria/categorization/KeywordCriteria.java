/*
 * Matches one or more keywords within a category name. Like CategoryCriteria, it keeps LIKE when
 * it is passed to the operator-taking constructors, while the other constructors leave EQUAL.
 * Array constructors wrap the array with Arrays.asList, and single-keyword constructors build a
 * one-element ArrayList.
 */
package com.telmerex.broker.querying.criteria.categorization;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Criteria for keyword searches
 * 
 */
public class KeywordCriteria extends Criteria
{
   private final String categoryName;

   private final List<String> keywords;
   
   private static final String CRITERIA_NAME = "KeywordCriteria";

   public KeywordCriteria(String categoryName, String[] keywords)
   {
      super(CRITERIA_NAME);
      this.categoryName = categoryName;
      // The list is backed by the caller's array and is fixed-size.
      this.keywords = Arrays.asList(keywords);
   }

   public KeywordCriteria(String categoryName, String[] keywords, FieldOperator operator)
   {
      super(CRITERIA_NAME, operator);
      this.categoryName = categoryName;
      this.keywords = Arrays.asList(keywords);
   }   
   
   public KeywordCriteria(String categoryName, String keyword)
   {
      super(CRITERIA_NAME);
      this.categoryName = categoryName;
      this.keywords = new ArrayList<String>();
      // Unlike the array constructors, this builds a list that can grow.
      keywords.add(keyword);
   }

   public KeywordCriteria(String categoryName, String keyword, FieldOperator operator)
   {
      super(CRITERIA_NAME, operator);
      this.categoryName = categoryName;
      this.keywords = new ArrayList<String>();
      keywords.add(keyword);
   }   
   
   
   public String getCategoryName()
   {
      return categoryName;
   }

   public List<String> getKeywords()
   {
      return keywords;
   }

   /**
    * Runs inside the superclass constructor, before categoryName and keywords are assigned.
    */
   @Override
   protected boolean isLikeOperatorApplicable()
   {
      return true;
   }
   
   public String toString()
   {
      return super.toString() + ", operator: " + getFieldOperatorAsString() + ", categoryName: " + categoryName + ", keywords: " + keywords;
   }
   
   @Override
   protected String getSignature()
   {
      // Category News with keywords a and b gives "KeywordCriteria:News:[a, b]".
      return super.getSignature() + ":" + categoryName + ":" + keywords ; 
   }
}
