package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;

/**
 * This CORE service Criteria represents the name of a meta field when used in field comparisons.
 * Examples:
 * <pre>
 * +(CustomMetaKeyCriteria('CustomMetaKey') CustomMetaValueCriteria = 'CustomMetaValue')
 * +(CustomMetaKeyCriteria('SomeOtherCustomMetaKey') CustomMetaValueCriteria = 12345.0)
 * </pre>
 */
public class CustomMetaKeyCriteria extends Criteria {

	/**
	 * Used both in the signature and as the field name that value criteria copy from this object.
	 */
	private final String keyName;

	private static final String CRITERIA_NAME = "CustomMetaKeyCriteria";

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given key name (aka id).
	 */
	public CustomMetaKeyCriteria( String keyName ) {
		super( CRITERIA_NAME );

		this.keyName = keyName;
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given key name (aka id).
	 * @param keyName is the name of the meta field.
	 * @param operator is the arithmetic operator used by this Criteria.
	 */
	public CustomMetaKeyCriteria( String keyName, FieldOperator operator )
	{
		super( CRITERIA_NAME, operator );
		this.keyName = keyName;
	}

	/**
	 * Prefixing "CMV." matches the signature form of CustomMetaValueCriteria, so a key and a value
	 * on the same field produce the same signature text.
	 */
	@Override
	protected String getSignature()
	{
		// A null key name yields "CMV.null".
		return "CMV." + keyName;
	}

	/**
	 * Returns the metadata field name this criteria represents.
	 * @return Name of the metadata field.
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * LIKE is permitted for keys, unlike float and date values, whose constructors turn LIKE into
	 * EQUAL.
	 */
	@Override
	protected boolean isLikeOperatorApplicable()
	{
		return true;
	}

	@Override
	public String toString()
	{
		return super.toString() + ", operator: " + getFieldOperatorAsString() +
				", keyName: " + keyName;
	}
}
