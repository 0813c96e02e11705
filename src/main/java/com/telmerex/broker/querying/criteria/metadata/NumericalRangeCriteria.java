package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.MetadataType;

/**
 * This CORE service Criteria provides the possibility to create a range on a custom meta field which has a numeric value.
 */
public class NumericalRangeCriteria extends MetadataRangeCriteria
{

	/**
	 * Primitives, so bounds are never null; the getters box them into new Float values.
	 */
	private final float beginRange;
	private final float endRange;

	private static final String CRITERIA_NAME = "NumericalRangeCriteria";

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range. Lower and upper bonds are included by default.
	 *
	 * @param beginRange is the lower bound of the range.
	 * @param endRange is higher bound of the range.
	 */
	public NumericalRangeCriteria(float beginRange, float endRange)
	{
		// Lower and upper bounds are not checked for order; a begin greater than the end is stored
		// as given.
		this (null, beginRange, endRange, true);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range. Including/excluding boundaries are also given.
	 *
	 * @param beginRange the lower bound of the range.
	 * @param endRange the upper bound of the range.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 *	If {@code true} boundaries are included, if {@code false} they are excluded.
	 */
	public NumericalRangeCriteria(float beginRange, float endRange, boolean rangeIncluded)
	{
		this (null, beginRange, endRange, rangeIncluded);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range and name. Lower and upper bonds are included by default.
	 *
	 * @param metaFieldName is the name of the meta field this criteria will build a range for.
	 * @param beginRange the lower bound of the range.
	 * @param endRange the higher bound of the range.
	 */
	public NumericalRangeCriteria (String metaFieldName, float beginRange, float endRange)
	{
		this (metaFieldName, beginRange, endRange, true);
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given begin and end range, name and boundary include/exclude options.
	 *
	 * @param metaFieldName is the name of the meta field this criteria will build a range for.
	 * @param beginRange the lower bound of the range.
	 * @param endRange the higher bound of the range.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 *		               If {@code true} boundaries are included, if {@code false} they are excluded.
	 */
	public NumericalRangeCriteria (String metaFieldName, float beginRange, float endRange, boolean rangeIncluded)
	{
		// Uses MetadataType.FLOAT, which places FLOAT in the signature and in toString.
		super (CRITERIA_NAME, MetadataType.FLOAT, metaFieldName, rangeIncluded);

		this.beginRange = beginRange;
		this.endRange = endRange;
	}

	/**
	 * Returns the beginning of the range in a {@link Float} type.
	 *
	 * @return Value of the range start.
	 */
	@Override
	public Float getBeginRange()
	{
		return beginRange;
	}

	/**
	 * Returns the end of the range in a {@link Float} type.
	 *
	 * @return Value of the range end.
	 */
	@Override
	public Float getEndRange() {return endRange;}
}
