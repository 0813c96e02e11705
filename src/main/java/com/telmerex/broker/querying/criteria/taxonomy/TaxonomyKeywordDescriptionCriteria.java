package com.telmerex.broker.querying.criteria.taxonomy;

import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

/**
 * Represents keyword description filter to be used together "description like '.*Vet.*' filter
 *
 */
public class TaxonomyKeywordDescriptionCriteria extends AbstractTaxonomyKeywordCriteria
{
   private final int publicationId;
   private final int taxonomyId;
   private final String keywordDescription;

   public static final String CRITERIA_NAME = "TaxonomyKeywordDescriptionCriteria";

   /**
    * Creates the criteria from a taxonomy URI string.
    * @param taxonomyURI a string representation of the taxonomy URI
    * @param keywordDescription the value to be used as keyword description filter
    * @param includeKeywordBranches    if true, the search for matching keywords will include branches.
    */
   public TaxonomyKeywordDescriptionCriteria(String taxonomyURI, String keywordDescription, boolean includeKeywordBranches)
   {
     super(CRITERIA_NAME, includeKeywordBranches);
     // The description is stored as given, including null, and is not checked against the
     // operator.
     this.keywordDescription = keywordDescription;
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
    * @param keywordDescription the value to be used as keyword description filter
    * @param includeKeywordBranches    if true, the search for matching keywords will include branches.
    * @param operator operator to be used
    */
   public TaxonomyKeywordDescriptionCriteria(String taxonomyURI, String keywordDescription, boolean includeKeywordBranches, FieldOperator operator)
   {
     // Same parsing as the constructor above, differing only in passing the operator on.
     super(CRITERIA_NAME, includeKeywordBranches, operator);
     this.keywordDescription = keywordDescription;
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
      // Publication id follows the superclass signature directly with no separator; a null
      // description appears as "null".
      return super.getSignature() + this.publicationId
                                    + ":" + this.keywordDescription
                                    + ":" + this.taxonomyId;
    }
   


    /** Constructor for Keyword Field Filter Criteria
        
     @param publicationId the Publication id
     @param taxonomyId the Taxonomy Id
     @param keywordDescription the keyword description value
     @param includeKeywordBranches    if true, the search for matching keywords will include branches.
     */
   public TaxonomyKeywordDescriptionCriteria(int publicationId, int taxonomyId, String keywordDescription, boolean includeKeywordBranches)
   {
     super(CRITERIA_NAME, includeKeywordBranches);
     this.publicationId = publicationId;
     this.taxonomyId = taxonomyId;
     this.keywordDescription = keywordDescription;
   }

    /** Constructor for Keyword Field Filter Criteria
        
     @param publicationId the Publication id
     @param taxonomyId the Taxonomy Id
     @param keywordDescription the value to be used as description value
     @param includeKeywordBranches    if true, the search for matching keywords will include branches.
     @param operator operator to be used
     */
   public TaxonomyKeywordDescriptionCriteria(int publicationId, int taxonomyId, String keywordDescription, boolean includeKeywordBranches, FieldOperator operator)
   {
     super(CRITERIA_NAME, includeKeywordBranches, operator);
     this.publicationId = publicationId;
     this.taxonomyId = taxonomyId;
     this.keywordDescription = keywordDescription;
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
    get the Keyword Description
    @return the description
    */
   
    public String getKeywordDescription()
    {
      return this.keywordDescription;
    }
   
    /**
     * Allows a like operator so the description can be matched by pattern, as in the class
     * example.
     */
    protected boolean isLikeOperatorApplicable()
    {
      return true;
    }

    public String toString()
    {
      // The description value and its operator text are shown, but the description itself is not
      // part of this string.
      return super.toString() + ", operator: " + this.getFieldOperatorAsString() 
                                 + ", publicationId: " + this.publicationId 
                                 + ", taxonomyId: " + this.taxonomyId 
                                 + ", includeKeywordBranches: "
                                 + this.isIncludeKeywordBranches();
    }
}
