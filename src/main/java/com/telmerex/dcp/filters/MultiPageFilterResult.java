package com.telmerex.dcp.filters;

/**
 * Result object for a filter execution.
 */
public interface MultiPageFilterResult extends ComponentFilterResult {
	/**
	 * Retrieve the whole list of results at once
	 *
	 * @return master list of results
	 */
	String[] getAllComponents();

	/**
	 * Advance the current page to the next page
	 *
	 * @return true if the new page is valid, false otherwise
	 */
	boolean nextPage();

	/**
	 * Advance the current page to the previous page
	 *
	 * @return true if the new page is valid, false otherwise
	 */
	boolean previousPage();

	/**
	 * Reset the current page to the first page
	 */
	void firstPage();

	/**
	 * Reset the current page to the last page
	 */
	void lastPage();

	/**
	 * Check is the current page is the last page
	 *
	 * @return true if the current page is the last page, false otherwise
	 */
	boolean isLastPage();

	/**
	 * Check is the current page is the first page
	 *
	 * @return true if the current page is the first page, false otherwise
	 */
	boolean isFirstPage();

	/**
	 * Retrieve the current page
	 *
	 * @return current page
	 */
	int getCurrentPageId();

	/**
	 * Retrieve the number of pages
	 *
	 * @return number of pages available
	 */
	int getNumberOfPages();

	/**
	 * Retrieve the magic number for this result
	 *
	 * @return magic number
	 */
	String getMagicNumber();
}
