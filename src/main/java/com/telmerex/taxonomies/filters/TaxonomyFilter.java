package com.telmerex.taxonomies.filters;

/**
 * getFilterName must be unique per class; CompositeFilter uses it to pick out DepthFilters.
 */
public abstract class TaxonomyFilter
{
	/**
	 * Abstract method that every extending filter class needs to implement  
	 * 
	 * @return the filter query for the custom composite filter class
	 */
	public abstract String filterTaxonomyContext();
	
	/**
	 * Retrieves the filter name of the Class
	 * @return the filter name
	 */
	public abstract String getFilterName();
}
