package com.telmerex.storage;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One custom metadata value of an item: its key and the value in the property of its
 * {@link com.telmerex.broker.querying.MetadataType} (stringValue, floatValue or dateValue). The
 * float value is a Float, in a REAL column, because the query criteria bind Float parameters to it.
 */
@Entity(name = "CustomMetaValue")
@Table(name = "CUSTOM_META")
public class CustomMetaValue extends BaseEntity {

    /**
     * This is a surrogate id: one item can have many rows here, one for each key name and value.
     */
    @Id
    @Column(name = "CUSTOM_META_ID")
    private int id;

    @Column(name = "PUBLICATION_ID")
    private int publicationId;

    @Column(name = "ITEM_ID")
    private int itemId;

    @Column(name = "ITEM_TYPE")
    private int itemType;

    @Column(name = "KEY_NAME")
    private String keyName;

    @Column(name = "STRING_VALUE")
    private String stringValue;

    /**
     * The value property matching the type is filled, and the others stay null.
     */
    @Column(name = "FLOAT_VALUE")
    private Float floatValue;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "DATE_VALUE")
    private Date dateValue;
}
