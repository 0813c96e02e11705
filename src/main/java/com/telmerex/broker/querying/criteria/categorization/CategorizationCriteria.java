/*
 * Holds a publication id, a category name and a list of keywords as a categorization criteria.
 * Only the name-only base constructor is used, so the operator always stays EQUAL. Its signature
 * combines all three values for use by DecoratedCriteria.
 */
package com.telmerex.broker.querying.criteria.categorization;

import com.telmerex.broker.querying.criteria.Criteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Criteria for categorization
 * 
 */
public class CategorizationCriteria extends Criteria
{
   
   private final int publicationId;
   
   private final List<String> keywords;

   private final String category;
   
   private static final String CRITERIA_NAME = "CategorizationCriteria";

   public CategorizationCriteria(int publicationId, String category, String[] keywords)
   {
      super(CRITERIA_NAME);
      this.publicationId = publicationId;
      this.category = category;
      // Arrays.asList wraps the given array rather than copying it, so the list is fixed-size and
      // later writes to the array show through it.
      this.keywords = Arrays.asList(keywords);
      
   }
   
   @Override
   protected String getSignature()
   {
      // For id 7, category News and keywords a and b this yields "CategorizationCriteria7:News:[a,
      // b]".
      return super.getSignature() + publicationId + ":" + category + ":" + keywords;
   }

   public CategorizationCriteria(int publicationId, String category, String keyword)
   {
      super(CRITERIA_NAME);
      this.publicationId = publicationId;
      this.category = category;
      this.keywords = new ArrayList<String>();
      keywords.add(keyword);
   }

   public int getPublicationId()
   {
      return publicationId;
   }

   public List<String> getKeywords()
   {
      return keywords;
   }

   public String getCategory()
   {
      return category;
   }
   
   public String toString()
   {
      return super.toString() + ", publicationId: " + publicationId + ", category: " + category + ", keywords: " + keywords;
   }

   
}
