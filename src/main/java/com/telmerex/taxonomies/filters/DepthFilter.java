package com.telmerex.taxonomies.filters;

/**
 * Builds a nested-set range condition relating TF1 rows to the TF row by their left, right and
 * depth values.
 */
public class DepthFilter extends TaxonomyFilter
{
	/**
	 * Constant that represents the Filter name
	 */
	public static final String FILTER_NAME = "DepthFilter"; 
	
	/**
	 * Defining the direction in which we are filtering
	 */
    public static final int FILTER_UP = 0;
    public static final int FILTER_DOWN = 1;
    
    /**
     * Any negative maximumDepth, not just UNLIMITED_DEPTH, adds no depth limit, since only values
     * >= 0 are appended.
     */
    public static final int UNLIMITED_DEPTH = -1;    

    /**
     * The maximum number of levels traversed in the taxonomy in either direction regarding the root keyword
     */
    private int maximumDepth;
    
    /**
     * The direction: up (0) or down (1) 
     */
    private int depthDirection;
    
	/**
	 * Adding filter for getting keywords based on their organization/depth within the 
	 * Taxonomy Index 
	 * 
	 * The maxDepth refers how many LEVELS the result Taxonomy will have in regards to the initial
	 * Root Keyword
	 * 
	 * Passing UNLIMITED_DEPTH as maximumDepth retrieves all Keywords in the given direction without a level limit
	 * 
	 * @param maximumDepth The maximum number of levels traversed in the taxonomy in either direction regarding the root keyword
	 * @param direction The direction: up (0) or down (1)
	 */
	public DepthFilter(int maximumDepth, int direction)
	{
		this.maximumDepth = maximumDepth;
		this.depthDirection = direction;
	}
	
	/**
	 * Implementing the abstract filterTaxonomyContext method from the TaxonomyFilter
	 * @return The taxonomy context filter string
	 */
	@Override
	public String filterTaxonomyContext()
	{
		StringBuffer outputBuffer = new StringBuffer("");
		
		if (this.depthDirection == FILTER_DOWN)
		{
			// Down: TF1's range lies inside TF's, inclusive, so TF itself also matches. Example,
			// depth 2: "... AND TF1.depth<=TF.depth+2".
			outputBuffer.append("TF1.left>=TF.left AND TF1.right<=TF.right");
			
			// Additional filtering by specifying how many LEVELS downwards from the root we are going to look										
			if (this.maximumDepth != UNLIMITED_DEPTH && this.maximumDepth >= 0)
			{			
				outputBuffer.append(" AND TF1.depth<=TF.depth+");
				outputBuffer.append(this.maximumDepth);
			}
			
		}
		else if (this.depthDirection == FILTER_UP)
		{
			// Up: TF1's range encloses TF's, inclusive. Example, depth 2: "... AND
			// TF1.depth>=TF.depth - 2".
			outputBuffer.append("TF1.left<=TF.left AND TF1.right>=TF.right");
			
			// Additional filtering by specifying how many LEVELS upwards from the root we are going to look										
			if (this.maximumDepth != UNLIMITED_DEPTH && this.maximumDepth >= 0)
			{			
				outputBuffer.append(" AND TF1.depth>=TF.depth - ");
				outputBuffer.append(this.maximumDepth);
			}			
		}
		
		// Empty if the direction is neither up nor down
		return outputBuffer.toString();
	}
	
	/**
	 * Custom toString method 
	 */
	@Override
	public String toString()
	{
		String direction = ""; 
		switch (this.depthDirection)
		{
			case FILTER_UP:
				direction = "Up"; break;
			case FILTER_DOWN:
				direction = "Down"; break;
			default: 
				direction = "None"; break;	
		}
			
		return "DepthFilter (MaxDepth: " + this.maximumDepth + ", Direction: " + direction + ")"; 
	}
	
	@Override
	public String getFilterName()
	{
		return DepthFilter.FILTER_NAME;
	}
	
	
}
