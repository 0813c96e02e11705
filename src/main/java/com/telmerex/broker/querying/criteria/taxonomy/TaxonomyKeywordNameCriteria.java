package com.telmerex.broker.querying.criteria.taxonomy;

import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

/**
 * Represents keyword name filter to be used together "name like 'Pet.*'" keyword name filter
 *
 */
public class TaxonomyKeywordNameCriteria extends AbstractTaxonomyKeywordCriteria
{
   private final int publicationId;
   private final int taxonomyId;
   private final String keywordName;

   public static final String CRITERIA_NAME = "TaxonomyKeywordNameCriteria";

   /**
    * Creates the criteria from a taxonomy URI string.
    * @param taxonomyURI a string representation of the taxonomy URI
    * @param keywordName the value to be used as keyword name filter
    * @param includeKeywordBranches    if true, the search for matching keywords will include branches.
    */
   public TaxonomyKeywordNameCriteria(String taxonomyURI, String keywordName, boolean includeKeywordBranches)
   {
     super(CRITERIA_NAME, includeKeywordBranches);
     // The name is stored as given, including null.
     this.keywordName = keywordName;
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
    * @param keywordName the value to be used as keyword name filter
    * @param includeKeywordBranches    if true, the search for matching keywords will include branches.
    * @param operator operator to be used
    */
   public TaxonomyKeywordNameCriteria(String taxonomyURI, String keywordName, boolean includeKeywordBranches, FieldOperator operator)
   {
     // Same parsing as the constructor above, differing only in passing the operator on.
     super(CRITERIA_NAME, includeKeywordBranches, operator);
     this.keywordName = keywordName;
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
      // Publication id follows the superclass signature directly with no separator; a null name
      // appears as "null".
      return super.getSignature() + this.publicationId
                                       + ":" + this.keywordName
                                       + ":" + this.taxonomyId;
    }
   

    /** Constructor for Keyword Field Filter Criteria
        
     @param publicationId the Publication id
     @param taxonomyId the Taxonomy Id
     @param keywordName the keyword name value
     @param includeKeywordBranches    if true, the search for matching keywords will include branches.
     */
   public TaxonomyKeywordNameCriteria(int publicationId, int taxonomyId, String keywordName, boolean includeKeywordBranches)
   {
     super(CRITERIA_NAME, includeKeywordBranches);
     this.publicationId = publicationId;
     this.taxonomyId = taxonomyId;
     this.keywordName = keywordName;
   }

    /** Constructor for Keyword Field Filter Criteria
        
     @param publicationId the Publication id
     @param taxonomyId the Taxonomy Id
     @param keywordName the value to be used as name value
     @param includeKeywordBranches    if true, the search for matching keywords will include branches.
     @param operator operator to be used
     */
   public TaxonomyKeywordNameCriteria(int publicationId, int taxonomyId, String keywordName, boolean includeKeywordBranches, FieldOperator operator)
   {
     super(CRITERIA_NAME, includeKeywordBranches, operator);
     this.publicationId = publicationId;
     this.taxonomyId = taxonomyId;
     this.keywordName = keywordName;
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
    get the Keyword Name
    @return the name
    */
   
    public String getKeywordName()
    {
      return this.keywordName;
    }
   
   /**
    * Allows a like operator so names can be matched by pattern, as in "name like 'Pet.*'".
    */
   protected boolean isLikeOperatorApplicable()
   {
     return true;
   }

    public String toString()
    {
      // The name value is not printed, so criteria differing only by name look the same in this
      // text.
      return super.toString() + ", operator: " + this.getFieldOperatorAsString() 
                                 + ", publicationId: " + this.publicationId 
                                 + ", taxonomyId: " + this.taxonomyId 
                                 + ", includeKeywordBranches: "
                                 + this.isIncludeKeywordBranches();
    }
}
