package com.telmerex.broker.querying.criteria.taxonomy;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.util.TCMURI;

import java.text.ParseException;

/**
 * Criteria matching a taxonomy by its URI.
 *
 */
public class TaxonomyCriteria extends Criteria
{
   private TCMURI taxonomyURI;
   private static final String CRITERIA_NAME = "TaxonomyCriteria";

   /**
    * Constructor for the criteria. When <i>taxonomyURI</i> is not a valid tcm uri, an all-zero URI is used.
    * 
    * @param taxonomyURI the taxonomy URI as a string.
    */
   public TaxonomyCriteria(String taxonomyURI)
   {
      super(CRITERIA_NAME);
      try
      {
         this.taxonomyURI = new TCMURI(taxonomyURI);
      }
      catch (ParseException e)
      {
         // A malformed URI does not throw; it falls back to item id 0, so getTaxonomyId returns 0
         // rather than failing.
         this.taxonomyURI = new TCMURI(0, 0, 0, 0);
      }      
   }

   /**
   Get the id of the Taxonomy.
   @return the taxonomy id
   */

   public Integer getTaxonomyId()
   {
     // Only the item id is exposed, so two URIs that differ only in publication give the same id.
     return new Integer(this.taxonomyURI.getItemId());
   }

   /**
   Get a String representation of the criteria
   @return the criteria as string
   */

   public String toString()
   {
      return super.toString() + ", taxonomyURI: " + this.taxonomyURI;
   }

   /**
   Get a String signature unique to criteria with the same values.
   @return the criteria signature
   */
   protected String getSignature()
   {
      // The signature holds just the item id, so "tcm:1-5" and "tcm:2-5" style URIs with equal
      // item ids produce equal signatures.
      return super.getSignature() + ":" + getTaxonomyId();
   }

}
