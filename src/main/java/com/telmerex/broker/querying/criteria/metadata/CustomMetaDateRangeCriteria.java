package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.MetadataType;
import com.telmerex.broker.querying.criteria.CriteriaException;
import com.telmerex.util.TimeUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * This CORE service Criteria provides the possibility to create a range on a custom meta field which has a Date value.
 */
public class CustomMetaDateRangeCriteria extends MetadataRangeCriteria
{

	/**
	 * Stored as given; neither constructor checks for null or that the begin date is not after the
	 * end date.
	 */
	private final Date beginRange;
	private final Date endRange;

	private static final String CRITERIA_NAME = "CustomMetaDateRangeCriteria";

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range and the given name of a metadata field.<br/>
	 * It is also possible to include or exclude boundaries from query search, by providing a boolean argument.
	 *
	 * @param metaFieldName is the name of the meta field this criteria will build a range on.
	 * @param beginRange    the lower bound of the range. Not null.
	 * @param endRange      the upper bound of the range. Not null.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 *                      If {@code true} boundaries are included, if {@code false} they are excluded.
	 */
	public CustomMetaDateRangeCriteria (String metaFieldName, Date beginRange, Date endRange, boolean rangeIncluded)
	{
		// The field name may be null when a constructor without a name delegates here; the
		// superclass stores it unchanged.
		super (CRITERIA_NAME, MetadataType.DATE, metaFieldName, rangeIncluded);

		this.beginRange = beginRange;
		this.endRange = endRange;

	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range and the given name of a metadata field,
	 * parsing the dates with the "yyyy-MM-dd HH:mm:ss.SSS" format.
	 *
	 * @param metaFieldName is the name of the meta field this criteria will build a range on.
	 * @param beginRange is the lower bound of the range. Not {@code null}.
	 * @param endRange is higher bound of the range. Not {@code null}.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 *                      If {@code true} boundaries are included, if {@code false} they are excluded.
	 * @throws CriteriaException if one of the start and end date cannot be parsed with "yyyy-MM-dd HH:mm:ss.SSS" format.
	 */
	public CustomMetaDateRangeCriteria (String metaFieldName, String beginRange, String endRange, boolean rangeIncluded) throws CriteriaException
	{
		// Fixes the format, so a value such as "2020-01-31 23:59:59.999" parses, while one without
		// milliseconds fails with a CriteriaException.
		this (metaFieldName, "yyyy-MM-dd HH:mm:ss.SSS", beginRange, endRange, rangeIncluded);
	}

	/**
	 * Equivalent to call {@link #CustomMetaDateRangeCriteria(String, Date, Date, boolean)} with a boolean argument that indicates the range boundaries will be included in the search query.
	 */
	public CustomMetaDateRangeCriteria (String metaFieldName, Date beginRange, Date endRange)
	{
		this (metaFieldName, beginRange, endRange, true);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range and a boolean argument that indicates the range boundaries will be included in the search query.
	 *
	 * @param beginRange is the lower bound of the range, not {@code null}.
	 * @param endRange is higher bound of the range, not {@code null}.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 * 	                   If {@code true} boundaries are included, if {@code false} they are excluded.
	 */

	public CustomMetaDateRangeCriteria (Date beginRange, Date endRange, boolean rangeIncluded)
	{
		// A null field name makes the range signature end in ":null:" plus the two dates.
		this (null, beginRange, endRange, rangeIncluded);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range and a boolean argument that indicates the range boundaries will be included in the search query.
	 *
	 * @param beginRange is the lower bound of the range, not {@code null}.
	 * @param endRange is higher bound of the range, not {@code null}.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 * 					   If {@code true} boundaries are included, if {@code false} they are excluded.
	 * @throws CriteriaException if one of the start and end date cannot be parsed with "yyyy-MM-dd HH:mm:ss.SSS" format.
	 */
	public CustomMetaDateRangeCriteria (String beginRange, String endRange, boolean rangeIncluded) throws CriteriaException
	{
		// Resolves to the five-argument constructor through the four-argument one, so the default
		// pattern applies here too.
		this (null, beginRange, endRange, rangeIncluded);
	}

	/**
	 * Equivalent to call {@link #CustomMetaDateRangeCriteria(Date, Date, boolean)} with a boolean argument that indicates the range boundaries will be included in the search query.
	 */
	public CustomMetaDateRangeCriteria (Date beginRange, Date endRange)
	{
		this (beginRange, endRange, true);
	}

	/**
	 * Equivalent to call {@link #CustomMetaDateRangeCriteria(String, String, boolean)} with a boolean argument that indicates the range boundaries will be included in the search query.
	 */
	public CustomMetaDateRangeCriteria (String beginRange, String endRange) throws CriteriaException
	{
		this (beginRange, endRange, true);
	}

	/**
	 * Equivalent to call {@link #CustomMetaDateRangeCriteria(String, String, String, String, boolean)} with a boolean argument that indicates the range boundaries will be included in the search query.
	 */
	public CustomMetaDateRangeCriteria (String dateFormat, String beginRange, String endRange) throws CriteriaException
	{
		// Unlike the other string constructors, the first argument here is the pattern, not a
		// field name, and the field name is always null.
		this (null, dateFormat, beginRange, endRange, true);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range, name of a metadata field and a boolean argument that indicates the range boundaries will be included in the search query.
	 *
	 * @param metaFieldName is the name of the meta field this criteria will build a range on.
	 * @param dateFormat is date format of the specified start and end date.
	 * @param beginRange is the lower bound of the range. Not {@code null}.
	 * @param endRange is higher bound of the range. Not {@code null}.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 *                      If {@code true} boundaries are included, if {@code false} they are excluded.
	 * @throws CriteriaException if one of the start and end date cannot be parsed with date format.
	 */
	public CustomMetaDateRangeCriteria(String metaFieldName, String dateFormat, String beginRange, String endRange, boolean rangeIncluded) throws CriteriaException {
		// The superclass must be called first, so an unparsable date still throws after it has
		// run; no half-built instance escapes because the exception leaves the constructor.
		super(CRITERIA_NAME, MetadataType.DATE, metaFieldName, rangeIncluded);

		// Each bound is parsed in its own try block so the message names the date that failed; the
		// begin date is always tried first.
		try {
			this.beginRange = TimeUtils.parseDate(beginRange, dateFormat);
		}
		catch (ParseException ex) {
			throw new CriteriaException("The given begin date: " +
										beginRange +
										" could not be parsed " +
										"with the given dateFormat: " +
										dateFormat, ex);
		}

		// Reached only when the begin date parsed, so an error here always concerns the end date.
		try {
			this.endRange = TimeUtils.parseDate(endRange, dateFormat);
		}
		catch (ParseException ex) {
			throw new CriteriaException("The given end date: " +
										endRange +
										" could not be parsed " +
										"with the given dateFormat: " +
										dateFormat, ex);
		}
	}

	/**
	 * Returns the beginning of the range in a {@link Date} type.
	 * @return Value of the range start.
	 */
	@Override
	public Date getBeginRange()
	{
		// Returns the stored Date itself, so a caller changing it also changes this criteria and
		// its signature.
		return beginRange;
	}

	/**
	 * Returns the end of the range in a {@link Date} type.
	 * @return Value of the range end.
	 */
	@Override
	public Date getEndRange()
	{
		return endRange;
	}
}
