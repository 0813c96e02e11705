package com.telmerex.broker.querying.sorting.column;

import com.telmerex.broker.querying.MetadataType;
import com.telmerex.broker.querying.sorting.SortColumn;

/**
 * This is the column used by the {@link Sorting} for a CUSTOM META VALUE.
 */
public class CustomMetaKeyColumn implements SortColumn{

    /**
     * Both values are fixed at construction and passed unchanged to CustomMetaColumnStrategy.
     */
    private String customMetadataKey;
    private MetadataType metadataType;

    /**
     * Constructs an instance for sorting on Metadata
     *
     * @param customMetadataKey the key used to identify the metadata which should be sorted on
     * @param metaDataType      the type of the metadata which should be sorted
     */
    public CustomMetaKeyColumn(String customMetadataKey, MetadataType metaDataType){
        this.customMetadataKey = customMetadataKey;
        this.metadataType = metaDataType;
    }

    @Override
    public String getSortingName(){
        // The name is the same for every key and type, so the name alone cannot tell two custom
        // metadata columns apart.
        return "CustomMetaKeyColumn";
    }

    /**
     * A null metadata type makes this throw NullPointerException, because the constructor stores
     * whatever it is given.
     */
    public String getSortingType(){
        return metadataType.getColumnName();
    }

    public String getMetadataKey(){
        return customMetadataKey;
    }

}
