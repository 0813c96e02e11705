package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.MetadataType;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.util.StringUtils;
import com.telmerex.util.TimeUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * This CORE service Criteria represents the value of custom metadata fields when used in field comparisons.
 * Examples:
 * <pre>
 * 		CustomMetaValueCriteria[IN][STRING][Field name: CustomMetaKey][Value: CustomMetaValue]
 * 		CustomMetaValueCriteria[IN][FLOAT][Field name: SomeOtherCustomMetaKey][Value: 12345.0]
 * </pre>
 */
@Deprecated
public class LegacyCustomMetaValueCriteria extends Criteria {

	private final Object keyValue;

	/**
	 * Starts empty and keeps that value when no key criteria is given.
	 */
	private String metadataField = "";

	private final MetadataType metaDataType;

	private static final String CRITERIA_NAME = "LegacyCustomMetaValueCriteria";

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given String value.
	 */
	public LegacyCustomMetaValueCriteria(String keyValue)
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		metaDataType = MetadataType.STRING;
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given String value.
	 * with the given name (aka id)
	 */
	public LegacyCustomMetaValueCriteria(CustomMetaKeyCriteria keyCriteria, String keyValue)
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		metaDataType = MetadataType.STRING;
		// Unlike the other constructors here, a null key criteria throws NullPointerException.
		this.metadataField = keyCriteria.getKeyName();
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given numeric value.
	 */
	public LegacyCustomMetaValueCriteria(Float keyValue)
	{
		this(null, keyValue );
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given numeric value.
	 * with the given name (aka id)
	 */
	public LegacyCustomMetaValueCriteria(CustomMetaKeyCriteria customMetaKeyCriteria, Float keyValue)
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		this.metaDataType = MetadataType.FLOAT;
		if ( customMetaKeyCriteria != null )
		{
			this.metadataField = customMetaKeyCriteria.getKeyName();
		}
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria  with the given date value.
	 */
	public LegacyCustomMetaValueCriteria(Date keyValue)
	{
		this( null, keyValue );
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria  with the given date value.
	 */
	public LegacyCustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, Date keyValue )
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		metaDataType = MetadataType.DATE;
		if ( customMetaKeyCriteria != null )
		{
			this.metadataField = customMetaKeyCriteria.getKeyName();
		}
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given name (aka id) and date value.
	 * The date value is parsed with the given format.
	 */
	public LegacyCustomMetaValueCriteria( CustomMetaKeyCriteria keyCriteria, String keyValue, String dateFormat ) throws ParseException
	{
		super( CRITERIA_NAME );

		this.keyValue = TimeUtils.parseDate( keyValue, dateFormat );
		metaDataType = MetadataType.DATE;
		if ( keyCriteria != null )
		{
			this.metadataField = keyCriteria.getKeyName();
		}
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value in the given format.
	 */
	public LegacyCustomMetaValueCriteria( String keyValue, String dateFormat ) throws ParseException
	{
		this( null, keyValue, dateFormat );
	}


	@Override
	protected String getSignature()
	{
		// Both empty and missing field names give "CMV.", so all unnamed legacy values share one
		// signature.
		return "CMV." + ( StringUtils.isEmpty( this.metadataField ) ? "" : this.metadataField );
	}

	/**
	 * @return the metaDataType
	 */
	public MetadataType getMetaDataType() {
		return metaDataType;
	}

	/**
	 * @return the keyValue
	 */
	public Object getValue() {
		return keyValue;
	}

	/**
	 * @return the metadataField
	 */
	public String getMetadataKey() {
		return metadataField;
	}

	@Override
	public String toString()
	{
		return super.toString() + ", operator: " + getFieldOperatorAsString() +
				", metaDataType: " + metaDataType + ", metadataField: " + metadataField + ", keyValue: " + keyValue;
	}
}
