package com.telmerex.dcp.filters;

/**
 * The Interface ComponentFilterResult.
 */
public interface ComponentFilterResult {
	/**
	 * Retrieve the result of the match
	 *
	 * @return the component ids
	 */
	String[] getComponentIds();
}
