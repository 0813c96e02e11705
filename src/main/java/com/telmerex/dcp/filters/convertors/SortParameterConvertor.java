/*
 * Translates one filter sort parameter into a broker SortParameter. The field name picks a sort
 * column, using the same field names that CriteriaConvertor accepts. SortDirectionConvertor turns
 * the numeric direction into a SortDirection, where 1 means descending and any other number means
 * ascending. Category-related fields and unknown names produce null after a warning, and
 * SortingConvertor leaves null results out of the broker sorting.
 */
package com.telmerex.dcp.filters.convertors;

import com.telmerex.broker.querying.sorting.SortColumn;
import com.telmerex.broker.querying.sorting.SortDirection;
import com.telmerex.broker.querying.sorting.SortParameter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts a search filter sort parameter into a broker sort parameter.
 */
public class SortParameterConvertor {
	
	private static final Logger log = LoggerFactory.getLogger(SortParameterConvertor.class);

	public static SortParameter convert(com.telmerex.dcp.filters.sorting.SortParameter sortParameter) {
		String fieldName = sortParameter.getFieldName();
		// The direction is converted before the field is checked, so it is computed even when the
		// field later proves unsortable.
		SortDirection sortDirection = SortDirectionConvertor.convert(sortParameter.getDirection());
		
		SortColumn sortColumn = null;
		
		if ("title".equals(fieldName)) {
			sortColumn = SortParameter.ITEMS_TITLE;
		}
		else if ("id".equals(fieldName)) {
			sortColumn = SortParameter.ITEMS_ITEM_REFERENCE_ID;
		}
		else if ("schema".equals(fieldName)) {
			sortColumn = SortParameter.ITEMS_SCHEMA_ID;
		}
		else if ("publishdate".equals(fieldName)) {
			sortColumn = SortParameter.ITEMS_LAST_PUBLISHED_DATE;
		}
		else if ("modifieddate".equals(fieldName)) {
			sortColumn = SortParameter.ITEMS_MODIFICATION_DATE;
		}
		else if ("creationdate".equals(fieldName)) {
			sortColumn = SortParameter.ITEMS_CREATION_DATE;
		}
		else if ("initialpublishdate".equals(fieldName)) {
			sortColumn = SortParameter.ITEMS_INITIAL_PUBLICATION_DATE;
		}
		else if ("category".equals(fieldName) 
		    || "keyword".equals(fieldName) 
		    || "categorization".equals(fieldName)) {
		  // These names are valid filter fields but have no sort column, so they get their own
		  // warning, distinct from the one for unknown names.
		  log.warn("Sorting on {} is not supported!!!", fieldName);
		  sortColumn = null;
		}
		else {
			log.warn("Unknown fieldname to sort on: {}!!!", fieldName);
			sortColumn = null;
		}
		
		if (sortColumn != null) {
			return new SortParameter(sortColumn, sortDirection);
		}

		// A null return drops this sort key; the remaining keys keep their relative order in the
		// caller's loop.
		return null;
	}
}
