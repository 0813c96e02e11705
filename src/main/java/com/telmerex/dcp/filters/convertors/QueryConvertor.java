package com.telmerex.dcp.filters.convertors;

import com.telmerex.broker.querying.Query;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;
import com.telmerex.broker.querying.criteria.content.PublicationCriteria;
import com.telmerex.broker.querying.criteria.operators.AndCriteria;
import com.telmerex.broker.querying.criteria.operators.NotInCriteria;
import com.telmerex.broker.querying.criteria.operators.OrCriteria;
import com.telmerex.broker.querying.filter.LimitFilter;
import com.telmerex.broker.querying.sorting.SortParameter;
import com.telmerex.dcp.filters.query.QueryCriteria;
import com.telmerex.dcp.filters.query.QueryOperator;
import com.telmerex.dcp.filters.sorting.Sorting;

/**
 * Converts a search filter query into a broker query.
 */
public class QueryConvertor {

  private static final Criteria[] EMPTY_CRITERIA = new Criteria[0];
  /**
   * Cursor into the query elements, shared across recursive parseQuery calls, so each instance
   * parses only one query.
   */
  private int index = 0;
  /**
   * Count of open parentheses not yet closed; it must be 0 at the end and never go below 0.
   */
  private int depth = 0;

  public static Query convert(com.telmerex.dcp.filters.query.Query searchFilterQuery,
      int publicationId, Sorting sorting, int maxResults) {
    QueryConvertor qc = new QueryConvertor();
    
    //
    // convert the query to criteria
    //
    Criteria rootCriteria = null;
    try {
      rootCriteria = qc.parseQuery(null, searchFilterQuery, publicationId);
    } catch (CriteriaException e) {
      // A malformed query fails the query; it does not fall back to publication and item type
      // alone. The caller reports it as a storage error.
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    
    //
    // wrap the query criteria in publication and item type (16) criteria
    //
    if (rootCriteria != null) {
      // Each result is always limited to this publication and to item type 16.
      rootCriteria = new AndCriteria(
          new PublicationCriteria(publicationId),
          new ItemTypeCriteria(16),
          rootCriteria
      );
    } else {
      rootCriteria = new AndCriteria(
          new PublicationCriteria(publicationId),
          new ItemTypeCriteria(16)
      );
    }
    
    //
    // create the query
    //
    Query resultQuery = new Query(rootCriteria);

    //
    // add sorting:
    //
    if (sorting != null) {
      com.telmerex.broker.querying.sorting.Sorting brokerSorting;
      brokerSorting = SortingConvertor.convert(sorting);
      if (brokerSorting != null) {
        for (SortParameter sp : brokerSorting.getSortingParameters()) {
          resultQuery.addSorting(sp);
        }
      }
    }

    //
    // add the result filter:
    //
    resultQuery.setResultFilter(new LimitFilter(maxResults));

    //
    // Return the query: 
    //
    return resultQuery;
  }
  
  /**
   * Consumes elements from index on and builds the criteria left to right. AND and OR wrap what
   * has been built so far, so "a AND b OR c" gives OR(AND(a, b), c) and there is no operator
   * precedence. Returns at a closing parenthesis or at the end of the elements.
   */
  private Criteria parseQuery(Criteria currentCriteria, com.telmerex.dcp.filters.query.Query searchFilterQuery, int publicationId) throws CriteriaException {
    boolean negateNext = false;
    while (index < searchFilterQuery.getQueryElementsSize()) {
      Object queryElement = searchFilterQuery.getValue(index);
      if (queryElement instanceof QueryOperator) {
        //
        // if it's an open parenthesis, call parseQuery recursively, and use
        // the result as a new element to the current criteria
        //
        if (queryElement == QueryOperator.OPEN_PARENTHESIS) {
          // The recursive call leaves index on the closing parenthesis, and the index++ at the end
          // of the loop then moves past it.
          depth ++;
          index ++;
          Criteria nextLevelCriteria = negate(parseQuery(null, searchFilterQuery, publicationId), negateNext, publicationId);
          negateNext = false;
          if (currentCriteria != null) {
            // The sub-result is added as a child, so it takes the place of the right operand of a
            // pending AND or OR.
            currentCriteria.addCriteria(nextLevelCriteria);
          }
          else {
            currentCriteria = nextLevelCriteria;
          }
        } 
        //
        // if it's an 'AND' operator, create a new AndCriteria, put the current criteria in it, and
        // let it accept the next criteria
        //
        else if (queryElement == QueryOperator.AND) {
          // Starts out empty; the following criteria or group is added as its next child.
          AndCriteria andCriteria = new AndCriteria(EMPTY_CRITERIA);
          if (currentCriteria != null) {
            andCriteria.addCriteria(currentCriteria);
          }
          currentCriteria = andCriteria;
        }
        //
        // if it's an 'OR' operator, do the same as in 'AND'
        //
        else if (queryElement == QueryOperator.OR || queryElement == QueryOperator.OLD_OR) {
          OrCriteria orCriteria = new OrCriteria(EMPTY_CRITERIA);
          if (currentCriteria != null) {
            orCriteria.addCriteria(currentCriteria);
          }
          currentCriteria = orCriteria;
        }
        //
        // if it's a close parenthesis, return the current criteria
        //
        else if (queryElement == QueryOperator.CLOSE_PARENTHESIS) {
          // A closing parenthesis with no matching open one drives depth below 0 and is rejected.
          depth --;
          if (depth >= 0) {
            return currentCriteria;
          }
          throw new CriteriaException("Malformed query: Block end without a block start.");
        }
        else if (queryElement == QueryOperator.NOT) {
          // NOT negates only the criteria or the group that follows it.
          negateNext = true;
        }
        else {
          //
          // any other operator is not supported
          //
          throw new CriteriaException("Unimplemented operator.");
        }
      }
      //
      // if it's not a query operator, but a query criteria, put
      // the query criteria as a new element into the current criteria
      //
      else if (queryElement instanceof QueryCriteria) {
        Criteria criteria = negate(CriteriaConvertor.convert((QueryCriteria)queryElement, publicationId), negateNext, publicationId);
        negateNext = false;
        if (currentCriteria != null) {
          currentCriteria.addCriteria(criteria);
        }
        else {
          currentCriteria = criteria;
        }
      }
      index ++;
    }
    
    // Reaching the end with depth above 0 means some groups were never closed.
    if (depth == 0) {
      return currentCriteria;
    }
    
    throw new CriteriaException("Malformed query: Missing " + depth + " block end(s).");
  }

  /**
   * Wraps the criteria in a NotInCriteria when negate is set. The negated items are looked up in
   * the query's publication only, so an item of another publication with the same id is no reason
   * to leave an item out.
   */
  private static Criteria negate(Criteria criteria, boolean negate, int publicationId) {
    return negate && criteria != null ? new NotInCriteria(new AndCriteria(new PublicationCriteria(publicationId), criteria)) : criteria;
  }
}
