/*
 * Builds a condition string that keeps only keywords whose navigable and hasChildren flags, when
 * asked for, equal 1. With neither flag set it returns an empty string, which CompositeFilter
 * skips when joining filters.
 */
package com.telmerex.taxonomies.filters;

public class KeywordPropertyFilter extends TaxonomyFilter
{
	public static final String FILTER_NAME = "KeywordPropertyFilter"; 
	
	private boolean filterHasChildren;
	private boolean filterNavigable;
	
	public KeywordPropertyFilter(boolean filterHasChildren, boolean filterNavigable)
	{
		this.filterHasChildren = filterHasChildren;
		this.filterNavigable = filterNavigable;
	}
	
	@Override
	public String filterTaxonomyContext()
	{
		// initializing the output buffer
		StringBuffer outputBuffer = new StringBuffer("");
		
		if (this.filterNavigable)
		{
			outputBuffer.append("TF1.navigable=1");
		}
		
		// If both flags are set, the conditions are joined using AND
		if (this.filterHasChildren && this.filterNavigable == true)
		{
			// With both flags set the result is "(TF1.navigable=1 AND TF1.hasChildren=1) OR
			// TF1.id=TF.id".
			outputBuffer.append(" AND ");
		}
			
		if (this.filterHasChildren)
		{
			outputBuffer.append("TF1.hasChildren=1");
		}
		
		if (!outputBuffer.toString().equals(""))
		{		
			outputBuffer.insert(0, "(");
			// The OR admits the row whose id equals TF.id whatever its flags.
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
		return "KeywordPropertyFilter (filterHasChildren: " + this.filterHasChildren + ", filterNavigable: " + this.filterNavigable + ")"; 
	}
	
	@Override
	public String getFilterName()
	{
		return FILTER_NAME;
	}
}
