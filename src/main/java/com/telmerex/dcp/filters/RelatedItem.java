/*
 * Read-only view of one related item: component id and score.
 */
package com.telmerex.dcp.filters;

public interface RelatedItem {
	int getComponentId();

	float getMatch();
}
