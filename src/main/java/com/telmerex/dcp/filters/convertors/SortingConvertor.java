package com.telmerex.dcp.filters.convertors;

import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.broker.querying.sorting.Sorting;

/**
 * Converts search filter sorting into broker sorting.
 */
public class SortingConvertor {
	
	
	public static Sorting convert(com.telmerex.dcp.filters.sorting.Sorting searchFilterSorting) {
		Sorting sorting;
		
		int sortingParamSize = searchFilterSorting.getSize();
		// Returns null for an empty sorting, and QueryConvertor then adds no sort order.
		if (sortingParamSize > 0) {
		  sorting = new Sorting();
		  
			// go through every sorting parameter and create
			// a broker sort parameter.
			for (int i = 0; i < sortingParamSize; i++) {
				SortParameter sp = SortParameterConvertor.convert(searchFilterSorting.getSortParameter(i));
				// Unsupported fields are skipped, so the result can be an empty Sorting even when
				// parameters were given.
				if (sp != null) {
				  sorting.addSortParameter(sp);
				}
			}
		}
		else {
			sorting = null;
		}
		
		return sorting;
	}

}
