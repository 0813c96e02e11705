package com.telmerex.broker.querying.criteria.taxonomy;

import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

/**
 * Represents keyword key filter to be used together "key like 'K1.*'" keyword key filter
 *
 */
public class TaxonomyKeywordKeyCriteria extends AbstractTaxonomyKeywordCriteria
{
   private final int publicationId;
   private final int taxonomyId;
   private final String keywordKey;

   public static final String CRITERIA_NAME = "TaxonomyKeywordKeyCriteria";

   /**
    * Creates the criteria from a taxonomy URI string.
    * @param taxonomyURI a string representation of the taxonomy URI
    * @param keywordKey the value to be used as keyword key filter
    * @param includeKeywordBranches    if true, the search for matching keywords will include branches.
    */
   public TaxonomyKeywordKeyCriteria(String taxonomyURI, String keywordKey, boolean includeKeywordBranches)
   {
     super(CRITERIA_NAME, includeKeywordBranches);
     // The key is stored as given, including null.
     this.keywordKey = keywordKey;
      TCMURI parsedTaxonomyURI;
      try {
         parsedTaxonomyURI = new TCMURI(taxonomyURI);
      } catch (ParseException e) {
         // A malformed taxonomy URI is swallowed without logging; publication and taxonomy ids
         // both become -1.
         parsedTaxonomyURI = new TCMURI(-1,-1,-1,-1);
      }
      
      this.publicationId = parsedTaxonomyURI.getPublicationId();
      this.taxonomyId = parsedTaxonomyURI.getItemId();
   }

   /**
    * Creates the criteria from a taxonomy URI string with an explicit operator.
    * 
    * @param taxonomyURI a string representation of the taxonomy URI
    * @param keywordKey the value to be used as keyword key filter
    * @param includeKeywordBranches    if true, the search for matching keywords will include branches.
    * @param operator operator to be used
    */
   public TaxonomyKeywordKeyCriteria(String taxonomyURI, String keywordKey, boolean includeKeywordBranches, FieldOperator operator)
   {
     // Same parsing as the constructor above, differing only in passing the operator on.
     super(CRITERIA_NAME, includeKeywordBranches, operator);
     this.keywordKey = keywordKey;
      TCMURI parsedTaxonomyURI;
      try {
         parsedTaxonomyURI = new TCMURI(taxonomyURI);
      } catch (ParseException e) {
         parsedTaxonomyURI = new TCMURI(-1,-1,-1,-1);
      }

      this.publicationId = parsedTaxonomyURI.getPublicationId();
      this.taxonomyId = parsedTaxonomyURI.getItemId();
   }

   
    /**
    Get a String signature unique to criteria with the same values.
    @return the criteria signature
    */
    protected String getSignature()
    {
      // Publication id follows the superclass signature directly with no separator; a null key
      // appears as "null".
      return super.getSignature() + this.publicationId
                                    + ":" + this.keywordKey
                                    + ":" + this.taxonomyId;
    }
   


    /** Constructor for Keyword Field Filter Criteria
        
     @param publicationId the Publication id
     @param taxonomyId the Taxonomy Id
     @param keywordKey the keyword key value
     @param includeKeywordBranches    if true, the search for matching keywords will include branches.
     */
   public TaxonomyKeywordKeyCriteria(int publicationId, int taxonomyId, String keywordKey, boolean includeKeywordBranches)
   {
     super(CRITERIA_NAME, includeKeywordBranches);
     this.publicationId = publicationId;
     this.taxonomyId = taxonomyId;
     this.keywordKey = keywordKey;
   }

    /** Constructor for Keyword Field Filter Criteria
        
     @param publicationId the Publication id
     @param taxonomyId the Taxonomy Id
     @param keywordKey the value to be used as key value
     @param includeKeywordBranches    if true, the search for matching keywords will include branches.
     @param operator operator to be used
     */
   public TaxonomyKeywordKeyCriteria(int publicationId, int taxonomyId, String keywordKey, boolean includeKeywordBranches, FieldOperator operator)
   {
     super(CRITERIA_NAME, includeKeywordBranches, operator);
     this.publicationId = publicationId;
     this.taxonomyId = taxonomyId;
     this.keywordKey = keywordKey;
   }

    /**
    Get the Taxonomy id
    @return the id
    */
   
    public Integer getTaxonomyId()
    {
      return new Integer(this.taxonomyId);
    }
   
    /**
    Get the Publication Id
    @return the id
    */
   
    public Integer getPublicationId()
    {
      return new Integer(this.publicationId);
    }
   
    /**
    get the Keyword Key
    @return the key
    */
   
    public String getKeywordKey()
    {
      return this.keywordKey;
    }
   
    /**
     * Allows a like operator so keys can be matched by pattern, as in "key like 'K1.*'".
     */
    protected boolean isLikeOperatorApplicable()
    {
      return true;
    }

    public String toString()
    {
      // The key value is not printed, so two criteria with different keys can produce the same
      // text here.
      return super.toString() + ", operator: " + this.getFieldOperatorAsString() 
                                 + ", publicationId: " + this.publicationId 
                                 + ", taxonomyId: " + this.taxonomyId 
                                 + ", includeKeywordBranches: "
                                 + this.isIncludeKeywordBranches();
    }
}
