package com.telmerex.broker.querying;

/**
 * Type of a custom metadata value. Each type names the CustomMetaValue property that holds
 * values of that type.
 */
public enum MetadataType {

    STRING("stringValue"),
    FLOAT("floatValue"),
    DATE("dateValue");

    /**
     * Each name must match a CustomMetaValue property exactly, so renaming a property means
     * changing it here.
     */
    private final String columnName;

    MetadataType(String columnName) {
        this.columnName = columnName;
    }

    /**
     * @return the CustomMetaValue property holding values of this type
     */
    public String getColumnName() {
        return columnName;
    }
}
