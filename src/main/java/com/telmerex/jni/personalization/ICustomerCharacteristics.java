package com.telmerex.jni.personalization;

/**
 * Reads and sets customer dimension values; changes are applied when executeUpdate runs.
 */
public interface ICustomerCharacteristics {

    /**
     * Get value of given Customer Dimension on the user
     *
     * @param dimension
     * @return
     */
    String getValue(String dimension);

    /**
     * Update the user by setting the given Customer Dimension to the given value
     *
     * @param dimension String containing the name of the Customer Dimension
     * @param value String containing the value to set on the Customer Dimension for the user
     */
    void setValue(String dimension, String value);

    /**
     * Execute the updates to the Customer Characteristics
     *
     */
    void executeUpdate();

}
