/*
 * Issues increasing query numbers from a counter starting at zero, so the first is 1.
 */
package com.telmerex.broker.querying.criteria.strategies;

public class QueryNumberGenerator {
  private int currentIdNumber = 0;
  
  public int getUniqueQueryNumber() {
    currentIdNumber ++;
    return getCurrentQueryIdNumber();
  }
  
  public int getCurrentQueryIdNumber() {
    return currentIdNumber;
  }
}
