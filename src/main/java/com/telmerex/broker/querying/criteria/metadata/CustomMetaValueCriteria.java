package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.MetadataType;
import com.telmerex.broker.querying.criteria.Criteria;
import com.telmerex.broker.querying.criteria.FieldOperator;
import com.telmerex.util.StringUtils;
import com.telmerex.util.TimeUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This CORE service Criteria represents the value of custom metadata fields when used in field comparisons.
 * Examples:
 * <pre>
 * 		CustomMetaValueCriteria[IN][STRING][Field name: CustomMetaKey][Value: CustomMetaValue]
 * 		CustomMetaValueCriteria[IN][FLOAT][Field name: SomeOtherCustomMetaKey][Value: 12345.0]
 * </pre>
 */
public class CustomMetaValueCriteria extends Criteria {

	/**
	 * Holds a String, Float or Date; metaDataType records which, and callers casting getValue must
	 * follow it.
	 */
	private final Object keyValue;

	private final String metadataField;

	private final MetadataType metaDataType;

	private static final String CRITERIA_NAME = "CustomMetaValueCriteria";

	/**
	 * Shared across all instances so every criteria without a field name gets a distinct number,
	 * starting at 1.
	 */
	private static final AtomicInteger SIGNATURE_ID_GENERATOR = new AtomicInteger();

	/**
	 * Assigned at construction even when unused, so the counter advances for every instance.
	 */
	private final int signatureId = SIGNATURE_ID_GENERATOR.incrementAndGet();

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given String value.
	 * @param keyValue is the field value of the metadata field.
	 */
	public CustomMetaValueCriteria(String keyValue)
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		metaDataType = MetadataType.STRING;
		// An empty field name makes getSignature fall back to the per-instance id.
		metadataField = "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given String value.
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 */
	public CustomMetaValueCriteria(CustomMetaKeyCriteria customMetaKeyCriteria, String keyValue)
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		metaDataType = MetadataType.STRING;
		// A null key criteria is treated the same as having no field, giving the empty string
		// rather than null.
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given String value
	 * and {@link FieldOperator}.
	 * @param keyValue is the field value of the metadata field.
	 * @param operator is the arithmetic operator used by this Criteria.
	 */
	public CustomMetaValueCriteria(String keyValue, FieldOperator operator)
	{
		super( CRITERIA_NAME, operator );

		this.keyValue = keyValue;
		metaDataType = MetadataType.STRING;
		metadataField = "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given String value
	 * and {@link FieldOperator}.
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 * @param operator is the arithmetic operator used by this Criteria.
	 */
	public CustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, String keyValue, FieldOperator operator )
	{
		super( CRITERIA_NAME, operator );

		this.keyValue = keyValue;
		metaDataType = MetadataType.STRING;
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given float value.
	 * @param keyValue is the field value of the metadata field.
	 */
	public CustomMetaValueCriteria(Float keyValue)
	{
		// The cast-free null picks the CustomMetaKeyCriteria overload because a Float argument
		// rules out the String ones.
		this( null, keyValue );
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given float value.
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 */
	public CustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, Float keyValue )
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		this.metaDataType = MetadataType.FLOAT;
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given float value
	 * and {@link FieldOperator}. (Like operator is changed to equal).
	 * @param keyValue is the field value of the metadata field.
	 * @param operator is the arithmetic operator used by this Criteria.
	 */
	public CustomMetaValueCriteria( Float keyValue, FieldOperator operator )
	{
		// LIKE makes no sense for numbers, so it is stored as EQUAL; any other operator, including
		// null, passes through.
		super( CRITERIA_NAME, filterLikeOperator( operator ) );

		this.keyValue = keyValue;
		this.metaDataType = MetadataType.FLOAT;
		metadataField = "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given float value
	 * and {@link FieldOperator}. (Like operator is changed to equal).
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 * @param operator is the arithmetic operator used by this Criteria.
	 */
	public CustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, Float keyValue, FieldOperator operator )
	{
		super( CRITERIA_NAME, filterLikeOperator( operator ) );

		this.keyValue = keyValue;
		this.metaDataType = MetadataType.FLOAT;
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value.
	 * @param keyValue is the field value of the metadata field.
	 */
	public CustomMetaValueCriteria(Date keyValue)
	{
		this( null, keyValue );
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value.
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 */
	public CustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, Date keyValue )
	{
		super( CRITERIA_NAME );

		this.keyValue = keyValue;
		metaDataType = MetadataType.DATE;
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value.
	 * @param keyValue is the field value of the metadata field.
	 * @param operator is the arithmetic operator used by this Criteria.
	 */
	public CustomMetaValueCriteria(Date keyValue, FieldOperator operator)
	{
		this( null, keyValue, operator );
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value.
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 * @param operator is the arithmetic operator used by this Criteria.
	 */
	public CustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, Date keyValue, FieldOperator operator )
	{
		super( CRITERIA_NAME, filterLikeOperator( operator ) );

		this.keyValue = keyValue;
		metaDataType = MetadataType.DATE;
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value.
	 * @param keyValue is the field value of the metadata field.
	 * @param dateFormat is format of the given date, using the DateFormat symbols.
	 * @throws java.text.ParseException in case the specified date cannot be parsed using the given dataFormat.
	 */
	public CustomMetaValueCriteria( String keyValue, String dateFormat ) throws ParseException
	{
		this( null, keyValue, dateFormat );
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value.
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 * @param dateFormat is format of the given date, using the DateFormat symbols.
	 * @throws java.text.ParseException in case the specified date cannot be parsed using the given dataFormat.
	 */
	public CustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, String keyValue, String dateFormat ) throws ParseException
	{
		super( CRITERIA_NAME );

		// Parsing happens after the superclass call; a ParseException is thrown to the caller
		// unwrapped, unlike the range class.
		this.keyValue = TimeUtils.parseDate( keyValue, dateFormat );
		metaDataType = MetadataType.DATE;
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value and {@link FieldOperator}.
	 * @param keyValue is the field value of the metadata field.
	 * @param dateFormat is format of the given date, using the DateFormat symbols.
	 * @param operator is the arithmetic operator used by this Criteria.
	 * @throws java.text.ParseException in case the specified date cannot be parsed using the given dataFormat.
	 */
	public CustomMetaValueCriteria( String keyValue, String dateFormat, FieldOperator operator ) throws ParseException
	{
		this( null, keyValue, dateFormat, operator );
	}

	/**
	 * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given date value and {@link FieldOperator}.
	 * @param customMetaKeyCriteria the CustomMetaKeyCriteria that provides the metadata field name this Criteria is tested against.
	 * @param keyValue is the field value of the metadata field.
	 * @param dateFormat is format of the given date, using the DateFormat symbols.
	 * @param operator is the arithmetic operator used by this Criteria.
	 * @throws java.text.ParseException in case the specified date cannot be parsed using the given dataFormat.
	 */
	public CustomMetaValueCriteria( CustomMetaKeyCriteria customMetaKeyCriteria, String keyValue, String dateFormat, FieldOperator operator ) throws ParseException
	{
		super( CRITERIA_NAME, filterLikeOperator( operator ) );

		this.keyValue = TimeUtils.parseDate( keyValue, dateFormat );
		metaDataType = MetadataType.DATE;
		metadataField = customMetaKeyCriteria != null ? customMetaKeyCriteria.getKeyName() : "";
	}

	@Override
	protected String getSignature()
	{
		// Example: with no field name the tenth instance gets "CMV.10", so two unnamed values
		// never share a signature, while two values on field "price" both give "CMV.price".
		return "CMV." + ( StringUtils.isNotEmpty( metadataField ) ? metadataField : Integer.toString( signatureId ) );
	}

	/**
	 * Returns the metadata type this Criteria represents.
	 * @return Type of the metadata field.
	 */
	public MetadataType getMetaDataType() {
		return metaDataType;
	}

	/**
	 * Returns the value this Criteria represents.
	 * @return Value of the metadata field.
	 */
	public Object getValue() {
		return keyValue;
	}

	/**
	 * Returns the metadata field name this Criteria is tested against.
	 * @return Name of the metadata field.
	 */
	public String getMetadataKey() {
		return metadataField;
	}

	@Override
	protected boolean isLikeOperatorApplicable()
	{
		return true;
	}

	private static FieldOperator filterLikeOperator( FieldOperator operator )
	{
		// The LIKE constant is the receiver, so a null operator is returned unchanged.
		return FieldOperator.LIKE.equals( operator ) ? FieldOperator.EQUAL : operator;
	}

	@Override
	public String toString()
	{
		return super.toString() + ", operator: " + getFieldOperatorAsString() +
				", metaDataType: " + metaDataType + ", metadataField: " + metadataField + ", keyValue: " + keyValue;
	}
}
