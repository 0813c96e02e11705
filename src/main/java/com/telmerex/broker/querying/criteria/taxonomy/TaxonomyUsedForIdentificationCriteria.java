package com.telmerex.broker.querying.criteria.taxonomy;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * Criteria filtering taxonomies on whether they are used for identification.
 *
 */
public class TaxonomyUsedForIdentificationCriteria extends Criteria
{
   private final boolean usedForIdentification;

   public static final String CRITERIA_NAME = "TaxonomyUsedForIdentificationCriteria";
   
    /** Constructor.
        
     @param usedForIdentification true to filter if taxonomy is used for identification
     */
   public TaxonomyUsedForIdentificationCriteria(boolean usedForIdentification)
   {
     super(CRITERIA_NAME);
     // false is a real filter value, matching taxonomies not used for identification, not an
     // absent filter.
     this.usedForIdentification = usedForIdentification;
   }

    /**
    Get the Taxonomy Used For Identification
    @return true if taxonomy is used for identification
    */
   
    public boolean getUsedForIdentification()
    {
      return this.usedForIdentification;
    }
   

    public String toString()
    {
      // No comma precedes this field, unlike the other criteria's toString output.
      return super.toString() + " usedForIdentification: " + this.usedForIdentification;
    }

    /**
    Get a String signature unique to criteria with the same values.
    @return the criteria signature
    */
    protected String getSignature()
    {
      // The flag is part of the signature, so true and false criteria never share one.
      return super.getSignature() + ":" + this.usedForIdentification;
    }
}
