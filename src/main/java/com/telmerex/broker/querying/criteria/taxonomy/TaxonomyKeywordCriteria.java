package com.telmerex.broker.querying.criteria.taxonomy;

import com.telmerex.util.TCMURI;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Criteria matching a taxonomy keyword by its id, optionally including keyword branches.
 *
 */
public class TaxonomyKeywordCriteria extends AbstractTaxonomyKeywordCriteria
{
   private static Logger LOG = LoggerFactory.getLogger(TaxonomyKeywordCriteria.class);
   private final int publicationId;
   private final int taxonomyId;
   private final int taxonomyKeywordId;

   public static final String CRITERIA_NAME = "TaxonomyKeywordCriteria";

   /**
    * Constructor for Keyword Criteria to use in string URI form
    *
    * @param taxonomyURI a string representation of the taxonomy URI
    * @param keywordURI a string representation of the taxonomyKeyword URI
    * @param includeKeywordBranches    if true, the search for matching keywords will include branches.
    */
   public TaxonomyKeywordCriteria(String taxonomyURI, String keywordURI, boolean includeKeywordBranches)
   {
      super(CRITERIA_NAME, includeKeywordBranches);
      TCMURI parsedTaxonomyURI;
      TCMURI parsedKeywordURI;
      // Both URIs are parsed in one try, so a bad keyword URI also discards a valid taxonomy URI.
      try {
         parsedTaxonomyURI = new TCMURI(taxonomyURI);
         parsedKeywordURI = new TCMURI(keywordURI);
      } catch (ParseException e) {
         // Fallback uses -1 in every part, unlike TaxonomyCriteria which uses 0, so ids read back
         // as -1 after a parse failure.
         parsedTaxonomyURI = new TCMURI(-1,-1,-1,-1);
         parsedKeywordURI = new TCMURI(-1,-1,-1,-1);
         // The parse failure is only logged; the object is still built and usable with the -1 ids.
         LOG.warn("Incorrect URI formats.", e);
      }

      this.taxonomyId = parsedTaxonomyURI.getItemId();
      this.taxonomyKeywordId = parsedKeywordURI.getItemId();
      // The publication id comes from the taxonomy URI; the keyword URI's publication is never
      // read.
      this.publicationId = parsedTaxonomyURI.getPublicationId();
   }
   


   /**
     Constructor for  Criteria
     @param publicationId the Publication id
     @param taxonomyId the Taxonomy Id
     @param keywordId the keyword filter id value
     @param includeKeywordBranches    if true, the search for matching keywords will include branches.

     */
   public TaxonomyKeywordCriteria(int publicationId, int taxonomyId, int keywordId, boolean includeKeywordBranches)
   {
     super(CRITERIA_NAME, includeKeywordBranches);
     this.publicationId = publicationId;
     this.taxonomyId = taxonomyId;
     this.taxonomyKeywordId = keywordId;
   }

    /**
    Get a String signature unique to criteria with the same values.
    @return the criteria signature
    */
    protected String getSignature()
    {
      // No separator sits between the superclass signature and the publication id, and the branch
      // flag is not included, so criteria differing only in includeKeywordBranches share a
      // signature.
      return super.getSignature() + this.publicationId
                                       + ":" + this.taxonomyKeywordId
                                       + ":" + this.taxonomyId ;
    }

    /**
    Get the keyword id
    @return the id
    */

    public Integer getKeywordId()
    {
      // Returns -1 when the string constructor could not parse its URIs.
      return new Integer(this.taxonomyKeywordId);
    }
    
    /**
    Get the Taxonomy id
    @return the id
    */
   
    public Integer getTaxonomyId()
    {
      return new Integer(this.taxonomyId);
    }

    public Integer getPublicationId()
    {
      return new Integer(this.publicationId);
    }
    public String toString()
    {
      // Reports the branch flag here even though the signature omits it.
      return super.toString() + ", publicationId: " + this.publicationId 
                                 + ", taxonomyId: " + this.taxonomyId 
                                 + ", taxonomyKeywordId: " + this.taxonomyKeywordId 
                                 + ", includeKeywordBranches: "
                                 + this.isIncludeKeywordBranches();
    }
}
