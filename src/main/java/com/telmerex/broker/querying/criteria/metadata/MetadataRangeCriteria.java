package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.MetadataType;
import com.telmerex.broker.querying.criteria.Criteria;

/**
 * Base of the typed range criteria; subclasses supply the bounds, this class keeps type, field
 * name and inclusion flag.
 */
public abstract class MetadataRangeCriteria extends Criteria
{
	private final MetadataType metadataType;
	private final String fieldName;
	private final boolean rangeIncluded;


	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given {@link MetadataType},
	 * name of a metadata field. Including/excluding boundaries is also set.
	 * @param criteriaName the name of the criteria core object
	 * @param metadataType the metadata type this criteria represents
	 * @param fieldName is the name of the meta field this criteria will build a range for.
	 * @param rangeIncluded indicates whether the boundaries will be included or excluded from the search.
	 *		               If {@code true} boundaries are included, if {@code false} they are excluded.
	 */
	protected MetadataRangeCriteria ( String criteriaName, MetadataType metadataType, String fieldName, boolean rangeIncluded )
	{
		super ( criteriaName );
		this.metadataType = metadataType;
		this.fieldName = fieldName;
		// A single flag covers both ends: both bounds are included or both are excluded.
		this.rangeIncluded = rangeIncluded;
	}

	public boolean isRangeIncluded ()
	{
		return rangeIncluded;
	}

	/**
	 * Returns the metadata type this Criteria represents.
	 * @return Type of the metadata field.
	 */
	public MetadataType getMetadataType()
	{
		return metadataType;
	}

	/**
	 * Returns the metadata field name this Criteria is tested against.
	 * @return Name of the metadata field.
	 */
	public String getMetadataKey()
	{
		return fieldName;
	}

	/**
	 * Returns the beginning of the range in a {@link Object} type.
	 *
	 * @return Value of the range start.
	 */
	public abstract Object getBeginRange();

	/**
	 * Returns the end of the range in a {@link Object} type.
	 *
	 * @return Value of the range end.
	 */
	public abstract Object getEndRange();

	@Override
	public String toString()
	{
		return super.toString() + ", metadataType: " + metadataType + ", fieldName: " + fieldName +
				", beginRange: " + getBeginRange() + ", endRange: " + getEndRange() + ", rangeIncluded: " + rangeIncluded;
	}

	@Override
	protected String getSignature()
	{
		// The bounds use their toString forms, so a Date's text depends on the default time zone;
		// example for floats 1 and 5 on field "x", bounds included: the parent signature, then
		// ":FLOAT:x:1.0:5.0:true".
		return super.getSignature() + ":" + metadataType + ":" + fieldName + ":" + getBeginRange() + ":" + getEndRange()
				+ ":" + rangeIncluded;
	}
}
