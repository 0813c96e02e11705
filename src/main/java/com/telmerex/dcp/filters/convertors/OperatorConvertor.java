/*
 * Maps filter operator strings to broker FieldOperator values through one static table, filled
 * once when the class loads. Any string not in the table, including null (which a HashMap simply
 * finds no entry for), is mapped to EQUAL with a warning.
 */
package com.telmerex.dcp.filters.convertors;

import com.telmerex.broker.querying.criteria.FieldOperator;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts search filter operators into broker field operators.
 */
public class OperatorConvertor {

  private static final Map<String, FieldOperator> OPERATOR_TRANSFORMATION_MAP = new HashMap<String, FieldOperator>();

  static {
    OPERATOR_TRANSFORMATION_MAP.put("=", FieldOperator.EQUAL);
    OPERATOR_TRANSFORMATION_MAP.put("!=", FieldOperator.NOT_EQUAL);
    OPERATOR_TRANSFORMATION_MAP.put(">", FieldOperator.GREATER_THAN);
    OPERATOR_TRANSFORMATION_MAP.put("<", FieldOperator.LESS_THAN);
    // Both of these keys come from the operator's own string form, so callers must pass exactly
    // that form.
    OPERATOR_TRANSFORMATION_MAP.put(FieldOperator.GREATER_OR_EQUAL_THAN.getOperatorAsString(),
        FieldOperator.GREATER_OR_EQUAL_THAN);
    OPERATOR_TRANSFORMATION_MAP.put(FieldOperator.LESS_OR_EQUAL_THAN.getOperatorAsString(),
        FieldOperator.LESS_OR_EQUAL_THAN);
    // The LIKE key is trimmed, so a lookup with surrounding spaces misses it and falls back to
    // EQUAL.
    OPERATOR_TRANSFORMATION_MAP.put(FieldOperator.LIKE.getOperatorAsString().trim(), FieldOperator.LIKE);
    // The broker's own form for not-equal becomes a second key next to "!=". If the two are the
    // same string, this put overwrites the entry with the same value.
    OPERATOR_TRANSFORMATION_MAP.put(FieldOperator.NOT_EQUAL.getOperatorAsString(), FieldOperator.NOT_EQUAL);
  }

  private static Logger log = LoggerFactory.getLogger(OperatorConvertor.class);

  private OperatorConvertor() {

  }

  /**
   * The lookup is exact and case-sensitive, with no trimming.
   */
  public static FieldOperator convert(String operator) {
    FieldOperator brokerOp = OPERATOR_TRANSFORMATION_MAP.get(operator);

    if (brokerOp != null) {
      return brokerOp;
    }

    log.warn("Did not recognized operator: " + operator + ". "
        + "Returning default operator '='.");

    return FieldOperator.EQUAL;
  }
}
