package com.telmerex.broker.querying.sorting;

import com.telmerex.broker.querying.sorting.column.ComponentSchemaColumn;
import com.telmerex.broker.querying.sorting.column.ItemCreationDateColumn;
import com.telmerex.broker.querying.sorting.column.ItemIdColumn;
import com.telmerex.broker.querying.sorting.column.ItemInitialPublicationColumn;
import com.telmerex.broker.querying.sorting.column.ItemLastPublishColumn;
import com.telmerex.broker.querying.sorting.column.ItemMajorVersionColumn;
import com.telmerex.broker.querying.sorting.column.ItemMinorVersionColumn;
import com.telmerex.broker.querying.sorting.column.ItemModificationColumn;
import com.telmerex.broker.querying.sorting.column.ItemOwningPublicationColumn;
import com.telmerex.broker.querying.sorting.column.ItemPublicationColumn;
import com.telmerex.broker.querying.sorting.column.ItemTitleColumn;
import com.telmerex.broker.querying.sorting.column.ItemTrusteeColumn;
import com.telmerex.broker.querying.sorting.column.ItemTypeColumn;
import com.telmerex.broker.querying.sorting.column.PageFilenameColumn;
import com.telmerex.broker.querying.sorting.column.PageTemplateColumn;
import com.telmerex.broker.querying.sorting.column.PageURLColumn;
import com.telmerex.broker.querying.sorting.column.PublicationTitleColumn;

/**
 * <p/>
 * An instance of this class defines a column and a sorting direction.
 * These objects are used to build a {@link Sorting} object for use in sorting.
 */
public class SortParameter{

    /**
     * Stored as given; no null check is made, so a null column or direction only fails when a
     * strategy later reads it.
     */
    private SortColumn sortColumn;
    private SortDirection sortingDirection;

    /**
     * A sort parameter for {@link ItemIdColumn#getSortingName}
     */
    public static final SortColumn ITEMS_ITEM_REFERENCE_ID = new ItemIdColumn();

    /**
     * A sort parameter for {@link ItemPublicationColumn#getSortingName}
     */
    public static final SortColumn ITEMS_PUBLICATION_ID = new ItemPublicationColumn();

    /**
     * A sort parameter for {@link ItemMajorVersionColumn#getSortingName}
     */
    public static final SortColumn ITEMS_MAJOR_VERSION = new ItemMajorVersionColumn();

    /**
     * A sort parameter for {@link ItemMinorVersionColumn#getSortingName}
     */
    public static final SortColumn ITEMS_MINOR_VERSION = new ItemMinorVersionColumn();

    /**
     * A sort parameter for {@link ItemOwningPublicationColumn#getSortingName}
     */
    public static final SortColumn ITEMS_OWNING_PUBLICATION_ID = new ItemOwningPublicationColumn();

    /**
     * A sort parameter for {@link ItemTypeColumn#getSortingName}
     */
    public static final SortColumn ITEMS_ITEM_TYPE = new ItemTypeColumn();

    /**
     * A sort parameter for {@link ItemTitleColumn#getSortingName}
     */
    public static final SortColumn ITEMS_TITLE = new ItemTitleColumn();

    /**
     * A sort parameter for {@link ItemCreationDateColumn#getSortingName}
     */
    public static final SortColumn ITEMS_CREATION_DATE = new ItemCreationDateColumn();

    /**
     * A sort parameter for {@link ItemInitialPublicationColumn#getSortingName}
     */
    public static final SortColumn ITEMS_INITIAL_PUBLICATION_DATE = new ItemInitialPublicationColumn();

    /**
     * A sort parameter for {@link ItemLastPublishColumn#getSortingName}
     */
    public static final SortColumn ITEMS_LAST_PUBLISHED_DATE = new ItemLastPublishColumn();

    /**
     * A sort parameter for {@link ItemTrusteeColumn#getSortingName}
     */
    public static final SortColumn ITEMS_TRUSTEE = new ItemTrusteeColumn();

    /**
     * A sort parameter for {@link ItemModificationColumn#getSortingName}
     */
    public static final SortColumn ITEMS_MODIFICATION_DATE = new ItemModificationColumn();

    /**
     * A sort parameter for {@link PageFilenameColumn#getSortingName}
     */
    public static final SortColumn ITEMS_FILENAME = new PageFilenameColumn();

    /**
     * A sort parameter for {@link PageTemplateColumn#getSortingName}
     */
    public static final SortColumn ITEMS_PAGE_TEMPLATE_ID = new PageTemplateColumn();

    /**
     * A sort parameter for {@link PageURLColumn#getSortingName}
     */
    public static final SortColumn ITEMS_URL = new PageURLColumn();

    /**
     * A sort parameter for {@link ComponentSchemaColumn#getSortingName}
     */
    public static final SortColumn ITEMS_SCHEMA_ID = new ComponentSchemaColumn();

     /**
     * A sort parameter for {@link PublicationTitleColumn#getSortingName}
     */
    public static final SortColumn PUBLICATIONS_TITLE = new PublicationTitleColumn();
   /**
     * An ASCENDING sort parameter
     */
    public static final SortDirection ASCENDING = SortDirection.ASCENDING;

    /**
     * A DESCENDING sort parameter
     */
    public static final SortDirection DESCENDING = SortDirection.DESCENDING;

    /**
     * Creates a new sort parameter
     *
     * @param sortColumn             Column to sort on
     * @param sortingDirection sort order for query
     */
    public SortParameter(SortColumn sortColumn, SortDirection sortingDirection){
        // Column and direction are never checked against each other, since every column accepts
        // either direction.
        this.sortColumn = sortColumn;
        this.sortingDirection = sortingDirection;
    }

   /**
     * Returns the requested column
     *
     * @return the requested column
     */
    public SortColumn getSortingColumn(){
        // A CustomMetaKeyColumn returned here is what CustomMetaColumnStrategy requires; any other
        // column type makes that strategy's constructor throw.
        return sortColumn;
    }

    /**
     * Return the direction for this sort parameter
     *
     * @return the sorting direction
     */
    public SortDirection getSortingDirection(){
        return sortingDirection;
    }
}
