/*
 * Translates one search-filter condition (field, operator and value) into a broker criteria
 * object. The field name picks the criteria type, and OperatorConvertor turns the operator string
 * into a FieldOperator. For date fields, equality and inequality become whole-day ranges. Numeric
 * ids fall back to 0 when they cannot be parsed. Some fields accept only equality and log a
 * warning for any other operator. QueryConvertor calls convert once per criteria element while it
 * builds the nested and/or tree, so a null result reaches that tree builder.
 */
package com.telmerex.dcp.filters.convertors;

import com.telmerex.broker.components.meta.SQLSearchFilterHome;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.broker.querying.criteria.categorization.CategorizationCriteria;
import com.telmerex.broker.querying.criteria.categorization.CategoryCriteria;
import com.telmerex.broker.querying.criteria.categorization.KeywordCriteria;
import com.telmerex.broker.querying.criteria.content.ItemCreationDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemInitialPublishDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemLastPublishedDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemModificationDateCriteria;
import com.telmerex.broker.querying.criteria.content.ItemReferenceCriteria;
import com.telmerex.broker.querying.criteria.content.ItemSchemaCriteria;
import com.telmerex.broker.querying.criteria.content.ItemTitleCriteria;
import com.telmerex.broker.querying.criteria.content.ItemTypeCriteria;
import com.telmerex.broker.querying.criteria.content.PublicationCriteria;
import com.telmerex.broker.querying.criteria.metadata.LegacyCustomMetaValueCriteria;
import com.telmerex.broker.querying.criteria.operators.AndCriteria;
import com.telmerex.broker.querying.criteria.operators.OrCriteria;
import com.telmerex.dcp.filters.query.QueryCriteria;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts search filter query criteria into broker criteria.
 */
public class CriteriaConvertor {

  private static final Logger log = LoggerFactory.getLogger(CriteriaConvertor.class);

  private static final Pattern FIELD_OPERATOR_PATTERN = Pattern.compile("(\\w+)\\s*?(\\slike\\s|\\sLIKE\\s|<[=>]?|>[=]?|=?)\\s*?(.+?)");

  public static Criteria convert(QueryCriteria queryCriteria, int publicationId) {
    String field = queryCriteria.getField();
    String operator = queryCriteria.getOperator();
    String value = queryCriteria.getValue();

    // The operator string is looked up exactly as given, with no trimming or case change here; an
    // unrecognised or null operator comes back as EQUAL, with a warning from OperatorConvertor.
    FieldOperator fieldOperator = OperatorConvertor.convert(operator);

    // Convert to the correct criteria.

    if ("title".equals(field)) {
      // Title is the one plain field whose operator is passed through unchanged, so LIKE and the
      // comparisons reach the broker as they are.
      return new ItemTitleCriteria(value, fieldOperator);
    } else if ("id".equals(field)) {
      int referenceId = 0;

      // ItemReferenceCriteria takes no operator, so any other operator only logs a warning and is
      // then dropped; for example "!= 5" still selects reference id 5.
      if (fieldOperator != FieldOperator.EQUAL) {
        log.warn("The given operator = {} cannot be applied to ItemReferenceCriteria! Using "
            + "ItemReferenceCriteria with default operator '='!", operator);
      }

      // An unparseable value such as "12a" or an empty string leaves referenceId at 0 after a
      // warning, instead of failing the whole query.
      try {
        referenceId = Integer.parseInt(value);
      } catch (NumberFormatException nfe) {
        log.warn("The given item reference id = " + value + " cannot be parsed into an integer! "
            + "Using referenceId = 0.", nfe);
      }

      return new ItemReferenceCriteria(referenceId);
    } else if ("schema".equals(field)) {
      int schemaId = 0;

      // Same rule as for id: the operator is dropped after a warning, and an unparseable schema id
      // becomes 0.
      if (fieldOperator != FieldOperator.EQUAL) {
        log.warn("The given operator = {} cannot be applied to ItemSchemaCriteria! Using "
            + "ItemSchemaCriteria with default operator '='!", operator);
      }
      
      try {
        schemaId = Integer.parseInt(value);
      } catch (NumberFormatException nfe) {
        log.warn("The given item schema id = " + value + " cannot be parsed into an integer! "
            + "Using schemaId = 0.", nfe);
      }

      return new ItemSchemaCriteria(schemaId);
    } else if ("publishdate".equals(field)) {
      // The same day string is parsed twice, once at 00:00:00 and once at 23:59:59, so the two
      // dates bound the whole day the value names.
      Date beginDateValue = SQLSearchFilterHome.parseDateWithTime(value, 0, 0, 0);
      Date endDateValue = SQLSearchFilterHome.parseDateWithTime(value, 23, 59, 59);
      
      // Equality means "any time on that day": start of day <= date <= end of day, both ends
      // inclusive.
      if (FieldOperator.EQUAL == fieldOperator) {
        return new AndCriteria(
            new ItemLastPublishedDateCriteria(beginDateValue, FieldOperator.GREATER_OR_EQUAL_THAN),
            new ItemLastPublishedDateCriteria(endDateValue, FieldOperator.LESS_OR_EQUAL_THAN));
      }

      // Inequality is the complement of that day: strictly before its start or strictly after its
      // end, so an OR is needed instead of an AND.
      if (FieldOperator.NOT_EQUAL == fieldOperator) {
        return new OrCriteria(
            new ItemLastPublishedDateCriteria(beginDateValue, FieldOperator.LESS_THAN),
            new ItemLastPublishedDateCriteria(endDateValue, FieldOperator.GREATER_THAN));
      }

      // Every other operator compares against the start of the day only, so GREATER_THAN also
      // matches times later on that same day, and LESS_OR_EQUAL_THAN stops at midnight at the
      // start of it.
      return new ItemLastPublishedDateCriteria(beginDateValue, fieldOperator);
      
    } else if ("modifieddate".equals(field)) {
      // Same day-range expansion as publishdate, applied to the modification date.
      Date beginDateValue = SQLSearchFilterHome.parseDateWithTime(value, 0, 0, 0);
      Date endDateValue = SQLSearchFilterHome.parseDateWithTime(value, 23, 59, 59);

      if (FieldOperator.EQUAL == fieldOperator) {
        return new AndCriteria(
            new ItemModificationDateCriteria(beginDateValue, FieldOperator.GREATER_OR_EQUAL_THAN),
            new ItemModificationDateCriteria(endDateValue, FieldOperator.LESS_OR_EQUAL_THAN));
      }

      if (FieldOperator.NOT_EQUAL == fieldOperator) {
        return new OrCriteria(
            new ItemModificationDateCriteria(beginDateValue, FieldOperator.LESS_THAN),
            new ItemModificationDateCriteria(endDateValue, FieldOperator.GREATER_THAN));
      }
      
      return new ItemModificationDateCriteria(beginDateValue, fieldOperator);
      
    } else if ("creationdate".equals(field)) {
      // Same day-range expansion as publishdate, applied to the creation date.
      Date beginDateValue = SQLSearchFilterHome.parseDateWithTime(value, 0, 0, 0);
      Date endDateValue = SQLSearchFilterHome.parseDateWithTime(value, 23, 59, 59);

      if (FieldOperator.EQUAL == fieldOperator) {
        return new AndCriteria(
            new ItemCreationDateCriteria(beginDateValue, FieldOperator.GREATER_OR_EQUAL_THAN),
            new ItemCreationDateCriteria(endDateValue, FieldOperator.LESS_OR_EQUAL_THAN));
      }

      if (FieldOperator.NOT_EQUAL == fieldOperator) {
        return new OrCriteria(
            new ItemCreationDateCriteria(beginDateValue, FieldOperator.LESS_THAN),
            new ItemCreationDateCriteria(endDateValue, FieldOperator.GREATER_THAN));
      }

      return new ItemCreationDateCriteria(beginDateValue, fieldOperator);
      
    } else if ("initialpublishdate".equals(field)) {
      // Same day-range expansion as publishdate, applied to the initial publish date.
      Date beginDateValue = SQLSearchFilterHome.parseDateWithTime(value, 0, 0, 0);
      Date endDateValue = SQLSearchFilterHome.parseDateWithTime(value, 23, 59, 59);

      if (FieldOperator.EQUAL == fieldOperator) {
        return new AndCriteria(
            new ItemInitialPublishDateCriteria(beginDateValue, FieldOperator.GREATER_OR_EQUAL_THAN),
            new ItemInitialPublishDateCriteria(endDateValue, FieldOperator.LESS_OR_EQUAL_THAN));
      }

      if (FieldOperator.NOT_EQUAL == fieldOperator) {
        return new OrCriteria(
            new ItemInitialPublishDateCriteria(beginDateValue, FieldOperator.LESS_THAN),
            new ItemInitialPublishDateCriteria(endDateValue, FieldOperator.GREATER_THAN));
      }

      return new ItemInitialPublishDateCriteria(beginDateValue, fieldOperator);
      
    } else if ("category".equals(field)) {
      return new CategoryCriteria(value, fieldOperator);
    } else if ("keyword".equals(field)) {
      String categoryName = null;
      // A keyword is matched by its name and operator alone, with no category name given.
      return new KeywordCriteria(categoryName, value, fieldOperator);
    } else if ("categorization".equals(field)) {
      // The value is expected to hold a category, the category/keyword separator
      // and a comma separated list of keywords.
      StringTokenizer st = new StringTokenizer(value, SQLSearchFilterHome.CATEGORY_KEYWORD_SEPARATOR);
      // StringTokenizer treats each character of the separator as a delimiter and skips empty
      // tokens, so the first non-empty token is the category. If fewer than two tokens are
      // present, nextToken throws NoSuchElementException.
      String category = st.nextToken();
      List<String> kwds = new ArrayList<String>();
      // Only the second token is read as the keyword list; any further separator-delimited tokens
      // are ignored. For example "cat" + separator + "a,b,c" gives category "cat" and keywords
      // {"a","b","c"}.
      String keywordList = st.nextToken();
      StringTokenizer stKwds = new StringTokenizer(keywordList, ",");
      while (stKwds.hasMoreElements()) {
        kwds.add((String)stKwds.nextElement());
      }

      // The categorization is tied to the publication passed in by the caller, unlike the other
      // criteria built here.
      return new CategorizationCriteria(publicationId, category, kwds.toArray(new String[kwds.size()]));
    } else if ("custommetadata".equals(field)) {
      // The operator does not reach LegacyCustomMetaValueCriteria, which receives the whole value
      // string unchanged; a non-equal operator only triggers this warning.
      if (fieldOperator != FieldOperator.EQUAL) {
        log.warn("The given operator = {} cannot be applied to custommetadata!", operator);
      }
      return new LegacyCustomMetaValueCriteria(value);
    } else if (" 1=0 ".equals(value)) {
      // Reached only when no field name matched. The comparison includes the surrounding spaces,
      // so "1=0" without them falls through to the null return.
      return new PublicationCriteria(-1);
    }

    // An unrecognised field gives null, which is handed back to QueryConvertor as the converted
    // criteria.
    return null;
  }


  /**
   * NOT USED !!!
   * Is still work in progress!
   *
   * @param field
   * @param operator
   * @param value
   * @return a {@link Criteria}
   */
  @SuppressWarnings("unused")
  private static Criteria createCriteria(String field, String operator, String value) {
    String trimmedField = field.trim();
    String trimmedValue = value.trim();
    FieldOperator fieldOperator = OperatorConvertor.convert(operator.trim().toUpperCase());

    if (trimmedField.equalsIgnoreCase("ITEM_REFERENCE_ID")) {
      int itemReferenceId = parseInt(trimmedValue, "ItemReferenceCriteria");

      return new ItemReferenceCriteria(itemReferenceId);
    } else if (trimmedField.equalsIgnoreCase("PUBLICATION_ID")) {
      int publicationId = parseInt(trimmedValue, "PublicationCriteria");

      return new PublicationCriteria(publicationId);
    } else if (trimmedField.equalsIgnoreCase("MAJOR_VERSION")) {

    } else if (trimmedField.equalsIgnoreCase("MINOR_VERSION")) {

    } else if (trimmedField.equalsIgnoreCase("OWNING_PUBLICATION_ID")) {

    } else if (trimmedField.equalsIgnoreCase("ITEM_TYPE")) {
      int itemType = parseInt(trimmedValue, "ItemTypeCriteria");

      return new ItemTypeCriteria(itemType);
    } else if (trimmedField.equalsIgnoreCase("TITLE")) {
      String title = trimString(trimmedValue);

      return new ItemTitleCriteria(title, fieldOperator);
    } else if (trimmedField.equalsIgnoreCase("CREATION_DATE")) {

    } else if (trimmedField.equalsIgnoreCase("INITIAL_PUBLICATION_DATE")) {

    } else if (trimmedField.equalsIgnoreCase("LAST_PUBLISHED_DATE")) {

    } else if (trimmedField.equalsIgnoreCase("MODIFICATION_DATE")) {

    } else if (trimmedField.equalsIgnoreCase("TRUSTEE")) {

    } else if (trimmedField.equalsIgnoreCase("FILENAME")) {

    } else if (trimmedField.equalsIgnoreCase("SCHEMA_ID")) {

    } else if (trimmedField.equalsIgnoreCase("PAGE_TEMPLATE_ID")) {

    } else if (trimmedField.equalsIgnoreCase("URL")) {

    }

    return null;
  }

  private static int parseInt(String intString, String criteriaInMessage) {
    // Any NumberFormatException, including one for an empty or signed-out-of-range string, yields
    // 0 after a warning naming the criteria type it was meant for.
    int intId = 0;

    try {
      intId = Integer.parseInt(intString);
    } catch (NumberFormatException nfe) {
      log.warn("Unable to parse {} into an integer! Using {} with 0 as default value!", intString,
          criteriaInMessage);
    }

    return intId;
  }

  /**
   * <p>Trims a string that looks like: <i>'&lt;string_content&gt;'</i> into a pure one.</p>
   *
   * @param toTrim
   * @return a {@link String}
   */
  private static String trimString(String toTrim) {
    // Each quote is stripped independently: "'abc'" becomes "abc", "abc'" becomes "abc", and a
    // lone "'" becomes "" because the length check on the original string skips the second cut.
    String resultString = toTrim;

    if (toTrim.startsWith("'")) {
      resultString = resultString.substring(1);
    }

    if (toTrim.length() > 1 && toTrim.endsWith("'")) {
      resultString = resultString.substring(0, resultString.length() - 1);
    }

    return resultString;
  }
}
