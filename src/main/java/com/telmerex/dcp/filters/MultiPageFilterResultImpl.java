package com.telmerex.dcp.filters;

/**
 * Implementation of the Result object that allows paging through a list of results.
 */
public class MultiPageFilterResultImpl implements MultiPageFilterResult {
	private int currentIndex;
	private int currentPageId;
	private String[] allResults;
	private int pageSize;
	private String magicNumber;

	/**
	 * Constructor.
	 *
	 * @param results   list of results
	 * @param pageSize  page size to use during processing
	 */
	public MultiPageFilterResultImpl(String[] results, int pageSize) {
		this.allResults = results;
		this.pageSize = pageSize;
		// The magic number is the creation time in milliseconds, as a string. Two results created
		// in the same millisecond share it.
		this.magicNumber = ""+System.currentTimeMillis();
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#nextPage()
	 */
	public boolean nextPage(){
		int endIndex = this.pageSize * (this.currentPageId + 1);
		if(endIndex < this.allResults.length){
			currentPageId++;
			// Each page move changes currentIndex together with currentPageId, so currentIndex
			// stays equal to currentPageId * pageSize.
			currentIndex+=pageSize;
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#previousPage()
	 */
	public boolean previousPage(){
		if(currentPageId > 0){
			currentPageId--;
			currentIndex-=pageSize;
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#firstPage()
	 */
	public void firstPage(){
		currentPageId = 0;
		currentIndex = 0;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#lastPage()
	 */
	public void lastPage(){
		currentPageId = this.getNumberOfPages() - 1;
		currentIndex = currentPageId * pageSize;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#isLastPage()
	 */
	public boolean isLastPage(){
		return currentPageId == this.getNumberOfPages() - 1;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#isFirstPage()
	 */
	public boolean isFirstPage(){
		return currentPageId == 0;
	}

	public String[] getComponentIds() {
	    return componentsOnPage();
	}
	
	/**
	 * Retrieve the results on the current page.
	 *
	 * @return results of the current page
	 */
	public String[] componentsOnPage(){
		int size = pageSize;
		// The page is cut to the remaining results. For example, with 25 results, a page size of
		// 10 and an index of 20, the size is 5.
		if(currentIndex + pageSize > allResults.length){
			size = allResults.length - currentIndex;
		}
		String[] result = new String[size];
		System.arraycopy(allResults, currentIndex, result, 0, size);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#getAllComponents()
	 */
	public String[] getAllComponents(){
		// Returns the backing array itself, so changes made by the caller show up in every later
		// page.
		return allResults;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#getNumberOfPages()
	 */
	public int getNumberOfPages(){
		// Integer division rounds down, so (length - 1)/pageSize + 1 rounds up. For example, 24/10
		// gives 2, plus 1 makes 3, and 19/10 gives 1, plus 1 makes 2; no results still make one
		// page. A pageSize of 0 throws ArithmeticException.
		return ((int)Math.floor((allResults.length - 1)/pageSize) + 1);
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#getCurrentPageId()
	 */
	public int getCurrentPageId(){
		return this.currentPageId;
	}

	/* (non-Javadoc)
	 * @see com.telmerex.dcp.filters.MultiPageFilterResult#getMagicNumber()
	 */
	public String getMagicNumber(){
		return magicNumber;
	}
}
