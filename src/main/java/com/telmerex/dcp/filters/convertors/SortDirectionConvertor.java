package com.telmerex.dcp.filters.convertors;

import com.telmerex.broker.querying.sorting.SortDirection;

/**
 * Converts a numeric sort direction into a broker sort direction.
 */
public class SortDirectionConvertor {

  public static SortDirection convert(int direction) {
    // Only 1 means descending; every other value sorts ascending.
    if (direction == 1) {
      return SortDirection.DESCENDING;
    }
    
    return SortDirection.ASCENDING;
  }
}
