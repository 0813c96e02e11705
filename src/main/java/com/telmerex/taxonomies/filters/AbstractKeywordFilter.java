package com.telmerex.taxonomies.filters;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A set filterAbstract keeps only non-abstract keywords (abstract=0); a set filterConcrete keeps
 * only abstract ones (abstract=1).
 */
public class AbstractKeywordFilter extends TaxonomyFilter
{
	private static Logger log = LoggerFactory.getLogger(AbstractKeywordFilter.class);
	
	public static final String FILTER_NAME = "AbstractKeywordFilter"; 
	
	private boolean filterAbstract;
	private boolean filterConcrete;
	
	/**
	 * The Abstract Keyword Taxonomy Filter class.
	 * 
	 * @param filterConcrete Filter Telmerex Keywords which are not abstract
	 * @param filterAbstract Filter Telmerex Keywords which are abstract
	 */
	public AbstractKeywordFilter(boolean filterConcrete, boolean filterAbstract)
	{
		this.filterAbstract = filterAbstract;
		this.filterConcrete = filterConcrete;
	}
	
	/**
	 * Implementing the TaxonomyFilter method for filtering Telmerex Keywords based on their 'Abstract' attribute 
	 */
	@Override
	public String filterTaxonomyContext()
	{
		// initializing the output buffer
		StringBuffer outputBuffer = new StringBuffer("");
		
		// If we are filtering Concrete Keywords
		if (this.filterAbstract)
		{
			outputBuffer.append("TF1.abstract=0");
		}
		
		// If the user is trying to filter out Concrete and Abstract Keywords, the result will be an empty taxonomy
		if (this.filterAbstract && this.filterConcrete)
		{
			// With both flags the two conditions contradict each other, so only the OR
			// TF1.id=TF.id branch can match.
			log.warn("Filtering for both concrete and abstract keywords will result in an empty taxonomy");
			outputBuffer.append(" AND ");
		}
		
		// If we are filtering Abstract Keywords
		if (this.filterConcrete)
		{
			outputBuffer.append("TF1.abstract=1");
		}
		
		// Final filter string construction
		if (!outputBuffer.toString().equals(""))
		{		
			// Example, filterAbstract only: "(TF1.abstract=0) OR TF1.id=TF.id". The OR keeps the
			// TF.id row whatever its flag. With neither flag the result stays empty.
			outputBuffer.insert(0, "(");
			outputBuffer.append(") OR TF1.id=TF.id");
		}
		return outputBuffer.toString();
	}
	
	/**
	 * Implementing the to string method for our custom filter class 
	 */
	@Override
	public String toString()
	{
		return "AbstractKeywordFilter (filterAbstract: " + this.filterAbstract + ", filterConcrete: " + this.filterConcrete + ")"; 
	}
	
	/**
	 * Retrieves the filter name
	 */
	@Override
	public String getFilterName()
	{
		return FILTER_NAME;
	}
}
