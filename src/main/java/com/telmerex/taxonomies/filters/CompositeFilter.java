package com.telmerex.taxonomies.filters;

import com.telmerex.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Combines filters in insertion order into one condition. DepthFilters are pulled out and ORed
 * together, then ANDed onto the other filters. An empty list yields an empty string.
 */
public class CompositeFilter extends TaxonomyFilter
{
	/**
	 * Constant representing the filter name
	 */
	public static final String FILTER_NAME = "CompositeFilter";  
	
	/**
	 * List of Filter objects that represent the composite filter
	 */
	private List<TaxonomyFilter> filterList = new ArrayList<TaxonomyFilter>();
	
	/**
	 * Implementing the abstract filterTaxonomyContext method from the TaxonomyFilter
	 * 
	 * All filters other than the 'Depth' filters are joined using AND; the 'Depth' filters
	 * are then added to that result using AND
	 * 
	 * If there are multiple 'Depth' filters, they will be grouped together and evaluated using OR (|)
	 * 
	 * @return The taxonomy context filter string
	 */
	@Override
	public String filterTaxonomyContext()
	{
		// If the list is not empty
		if (!this.filterList.isEmpty())
		{	
			// Initializing the iterator
			Iterator<TaxonomyFilter> filterIterator = this.filterList.iterator();
			// Initializing the output buffer - holding the filter string
			StringBuffer outputBuffer = new StringBuffer("");
			
			// Put all the DepthFilter objects in a list for later processing
			List<DepthFilter> depthFilters = new ArrayList<DepthFilter>();
			
			// Processing all the filters
			while (filterIterator.hasNext())
			{
				TaxonomyFilter filter = filterIterator.next();
				
				// Put all the DepthFilter objects in a list for later processing
				if (!filter.getFilterName().equals(DepthFilter.FILTER_NAME))
				{
					String filterContext = filter.filterTaxonomyContext();
					// Building the filter string using the AND (&) operator if both the buffer and this filter's
					// part are not empty; a filter with an empty part (e.g. no flag set) adds nothing
					if (!outputBuffer.toString().equals("") && StringUtils.isNotEmpty(filterContext))
					{
						outputBuffer.append(" AND ");
					}	
					
					// Each filter is parenthesized, as its trailing "OR TF1.id=TF.id" would otherwise
					// bind looser than the AND.
					if (StringUtils.isNotEmpty(filterContext))
					{
						outputBuffer.append("(").append(filterContext).append(")");
					}
				}
				else
				{
					// Depth filters are detected by name, not by type. Any filter reporting
					// DepthFilter.FILTER_NAME must be a DepthFilter, or this cast throws
					// ClassCastException.
					depthFilters.add((DepthFilter) filter);
				}
			}
			
			if (StringUtils.isNotEmpty(outputBuffer.toString()))
			{
				// The outer parentheses keep the AND chain together as one operand before the
				// depth clause is ANDed on.
				outputBuffer.insert(0, "(");
				outputBuffer.append(")");
			}
			
			String filterQuery = outputBuffer.toString();
			// Depth filters are built after the loop, so they all land in one OR group wherever
			// they were added.
			String depthFilterQuery = this.generateDepthFiltersQuery(depthFilters);
			
			StringBuffer generatedQuery = new StringBuffer("");
			
			// Example, one abstract filter and depth filters d1, d2: "(((TF1.abstract=0) OR
			// TF1.id=TF.id)) AND (((d1) OR (d2)))". If either part is empty, the other is returned
			// alone with no AND.
			if (StringUtils.isNotEmpty(filterQuery) && StringUtils.isNotEmpty(depthFilterQuery))
			{
				generatedQuery.append(filterQuery);
				generatedQuery.append(" AND (");
				generatedQuery.append(depthFilterQuery);
				generatedQuery.append(")");
			}
			else
			{
				generatedQuery.append(filterQuery);
				generatedQuery.append(depthFilterQuery);
			}
			
			return generatedQuery.toString();
		}
		
		else
		{
			return "";
		}
		
	}
	
	/**
	 * A method to construct the the filter string based on a list of DepthFilters that are passed in
	 * 
	 * @param depthFilters List of DepthFilter objects to construct
	 * @return Returns the finalized filter string
	 */
	private String generateDepthFiltersQuery(List<DepthFilter> depthFilters)
	{
		// Initializing the output buffer - holding the filter string;
		StringBuffer outputBuffer = new StringBuffer("");
		
		// Initializing the iterator based on the DepthFilters list
		Iterator<DepthFilter> depthFilterIterator = depthFilters.iterator();
		
		while (depthFilterIterator.hasNext())
		{
			DepthFilter depthFilter = depthFilterIterator.next();
			
			// Building the filter string using the OR (|) operator so that all keywords will be returned 
			if (StringUtils.isNotEmpty(outputBuffer.toString()))
			{
				// Depth filters are ORed, so a keyword matching any one direction or depth range
				// is kept.
				outputBuffer.append(" OR ");		
			}	
			
			outputBuffer.append("(");
			outputBuffer.append(depthFilter.filterTaxonomyContext());
			outputBuffer.append(")");
		}
		
	// The extra grouping is added only for two or more depth filters; a single one stays "(d1)".
	if (StringUtils.isNotEmpty(outputBuffer.toString()) && depthFilters.size() > 1)
	{
		outputBuffer.insert(0, "(");
		outputBuffer.append(")");
	}
		return outputBuffer.toString();
	}
	
	/**
	 * Adding taxonomy filters directly
	 * 
	 * @param taxonomyFilter the filter to add
	 */
	public void addTaxonomyFilter(TaxonomyFilter taxonomyFilter)
	{
		// Duplicates and order are kept as given; the order sets the order of the AND terms.
		this.filterList.add(taxonomyFilter);
	}
	
    /**
	 * Adding filter for getting keywords based on their organization/depth within the 
	 * Taxonomy Index 
	 * 
	 * The maxDepth refers how many LEVELS the result Taxonomy will have in regards to the initial
	 * Root Keyword
	 * Passing UNLIMITED_DEPTH as maximumDepth retrieves all Keywords in the given direction without a level limit.
	 * 
	 * @param maximumDepth the maximum number of iterations from the root keyword
	 * @param filterDirection the direction in which we are traversing
	 */
    public void depthFiltering(int maximumDepth, int filterDirection)
    {
		this.filterList.add(new DepthFilter(maximumDepth, filterDirection));
    }
    
    /**
	 * Adding filter for getting keywords based on the flag that is set to mark them as 'Abstract' keywords or not
	 * 
	 * Combining filterConcrete and filterAbstract results in an empty taxonomy
	 * 
	 * @param filterConcrete Do filtering for all keywords which are not abstract (abstract flag = false)
	 * @param filterAbstract Do filtering for all keywords marked as Abstract (abstract flag = true)
	 */
    public void abstractKeywordFiltering(boolean filterConcrete, boolean filterAbstract)
    {
    	this.filterList.add(new AbstractKeywordFilter(filterConcrete, filterAbstract));
    }
    
    /**
	 * Adding filter for getting keywords based on two extra flags:
	 * 
	 * - filterHasChildren (if set only Telmerex Keywords with a child flag are returned)
	 * - filterNavigable (if set only Telmerex Keywords with a set navigable flag are returned)
	 * 
	 * @param filterHasChildren Enables the filtering by the value of the flag 'hasChildren' on the Keywords
	 * @param filterNavigable Enables the filtering by the value of the flag 'navigable' on the Keywords
	 */
    public void propertyKeywordFiltering(boolean filterHasChildren, boolean filterNavigable)
    {
    	this.filterList.add(new KeywordPropertyFilter(filterHasChildren, filterNavigable));
    }
    
    /**
     * Custom toString method 
     */
	@Override
	public String toString()
	{
		// Each filter's toString follows after one space, e.g. "CompositeFilter: DepthFilter
		// (MaxDepth: 2, Direction: Down)".
		String compositeFilter = "CompositeFilter:";
		
		// Retrieve the iterator based on the List<> object 
		Iterator<TaxonomyFilter> filterIterator = this.filterList.iterator();
		
		// Iterate all taxonomy Filter objects
		while (filterIterator.hasNext())
		{
			TaxonomyFilter taxonomyFiter = filterIterator.next();
			compositeFilter = compositeFilter + " " + taxonomyFiter.toString(); 
		}
		
		return compositeFilter;
	}
	
	/**
	 * Retrieving the string object for the name of the filter
	 */
	@Override
	public String getFilterName()
	{
		return CompositeFilter.FILTER_NAME;
	}
	
	/**
	 * Retrieving the internal composite filter objects 
	 */
	public List<TaxonomyFilter> getCompositeFilters()
	{
		// Returns the live list, not a copy: adding or removing here changes the generated query.
		return filterList;
	}
}
