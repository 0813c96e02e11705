package com.telmerex.broker.querying.criteria.metadata;

import com.telmerex.broker.querying.criteria.Criteria;

/**
 * This CORE service Criteria represents the value of the metadata field name when used with
 * custom string fields.
 */
@Deprecated
public class CustomMetaKeyStringCriteria extends Criteria {


    /**
     * Not final and never changed after construction; the getter returns it as given, including
     * null.
     */
    private String keyStringValue;

    /**
     * Constructs a {@link com.telmerex.broker.querying.criteria.metadata} criteria with the given key string value.
     */
	public CustomMetaKeyStringCriteria( String keyStringValue )
	{
		super( "CustomMetaKeyStringCriteria" );
		this.keyStringValue = keyStringValue;
	}

    /**
	 * @return the keyStringValue (aka compare id).
	 */
	public String getKeyStringValue() {
		return keyStringValue;
	}

}
