/*
 * Mutable holder for RelatedItem that RelatedItemFilter fills through the setters; both fields
 * start at zero.
 */
package com.telmerex.dcp.filters;

public class RelatedItemImpl implements RelatedItem {

    private int componentId;
    private float match;

	public int getComponentId() {
		return componentId;
	}

	public void setComponentId(int componentId) {
		this.componentId = componentId;
	}

	public float getMatch() {
		return match;
	}

	public void setMatch(float match) {
		this.match = match;
	}
}
