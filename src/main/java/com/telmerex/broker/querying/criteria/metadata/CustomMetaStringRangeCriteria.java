package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.MetadataType;

/**
 * This CORE service Criteria provides the possibility to create a range on a custom meta field which has a String value.
 */

public class CustomMetaStringRangeCriteria extends MetadataRangeCriteria
{

	/**
	 * Range bounds are kept as text; this class does not order or compare them.
	 */
	private final String beginRange;
	private final String endRange;

	private static final String CRITERIA_NAME = "CustomMetaStringRangeCriteria";

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range. Including/excluding boundaries are also given.
	 *
	 * @param beginRange
	 *            the lower bound of the range. Not {@code null}.
	 * @param endRange
	 *            the upper bound of the range. Not {@code null}.
	 * @param rangeIncluded
	 *            indicates whether the boundaries will be included or excluded from the search.
	 *            If {@code true} boundaries are included, if {@code false} they are excluded.
	 */
	public CustomMetaStringRangeCriteria (String beginRange, String endRange, boolean rangeIncluded)
	{
		// Passes a null field name, so the range is not tied to a named field.
		this (null, beginRange, endRange, rangeIncluded);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range. Lower and upper bonds are included by default.
	 *
	 * @param beginRange
	 *            is the lower bound of the range, not {@code null}.
	 * @param endRange
	 *            is higher bound of the range, not {@code null}.
	 */
	public CustomMetaStringRangeCriteria (String beginRange, String endRange)
	{
		this (beginRange, endRange, true);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range and name. Lower and upper bonds are included by default.
	 *
	 * @param metaFieldName is the name of the meta field this criteria will build a range for.
	 * @param beginRange the lower bound of the range. Not {@code null}.
	 * @param endRange the higher bound of the range. Not {@code null}.
	 */
	public CustomMetaStringRangeCriteria (String metaFieldName, String beginRange, String endRange)
	{
		this (metaFieldName, beginRange, endRange, true);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range, name and boundary include/exclude options.
	 *
	 * @param metaFieldName is the name of the meta field this criteria will build a range for.
	 * @param beginRange the lower bound of the range. Not {@code null}.
	 * @param endRange the higher bound of the range. Not {@code null}.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 *		               If {@code true} boundaries are included, if {@code false} they are excluded.
	 */
	public CustomMetaStringRangeCriteria (String metaFieldName, String beginRange, String endRange, boolean rangeIncluded)
	{
		// The type STRING passed here appears in the signature built by the superclass.
		super (CRITERIA_NAME, MetadataType.STRING, metaFieldName, rangeIncluded);

		this.beginRange = beginRange;
		this.endRange = endRange;
	}

	/**
	 * Returns the beginning of the range in a {@link String} type.
	 *
	 * @return Value of the range start.
	 */
	@Override
	public String getBeginRange()
	{
		return beginRange;
	}

	/**
	 * Returns the end of the range in a {@link String} type.
	 *
	 * @return Value of the range end.
	 */
	@Override
	public String getEndRange()
	{
		return endRange;
	}
}
