/*
 * Holds one query result row: an item URI, all zeros until set, and the row's values in the order
 * they were added, which callers read by position or pick out by type; getObjectSize estimates the
 * memory the row takes.
 */
package com.telmerex.broker.querying;

import com.telmerex.storage.BaseEntity;
import com.telmerex.util.ObjectSize;
import com.telmerex.util.ObjectSizeProvider;
import com.telmerex.util.TCMURI;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a row of query results.  In other words, a single result row.
 */
public class QueryResultRow implements ObjectSizeProvider {
    private TCMURI itemUri = new TCMURI(0, 0, 0, 0);
    private List<Object> resultItems = new ArrayList<Object>();

    public void setItemURI(TCMURI itemUri) {
        this.itemUri = itemUri;
    }

    public TCMURI getItemURI() {
        return itemUri;
    }

    public void addItem(Object resultItem) {
        resultItems.add(resultItem);
    }

    /**
     * Returns the first value that is an instance of the type, or null when none is.
     */
    public <T> T getItem(Class<T> desiredType) {
        for (Object resultItem : resultItems) {
            if (desiredType.isInstance(resultItem)) {
                return desiredType.cast(resultItem);
            }
        }
        return null;
    }

    List<Object> getResultItems() {
        return resultItems;
    }

    /**
     * Starts from a base of 8 and adds each BaseEntity's own size, each String's size from
     * ObjectSize and 4 per Integer; other types add nothing. For example, a row holding an entity
     * and an Integer counts 8 + entity size + 4.
     */
    public int getObjectSize() {
        int totalSize = 8;
        for (Object resultItem : resultItems) {
            if (BaseEntity.class.isAssignableFrom(resultItem.getClass())) {
                totalSize += ((BaseEntity) resultItem).getObjectSize();
            } else {
                if (resultItem.getClass().isAssignableFrom(String.class)) {
                    totalSize += ObjectSize.sizeofString((String) resultItem);
                } else if (resultItem.getClass().isAssignableFrom(Integer.class)) {
                    totalSize += 4;
                }
            }
        }
        return totalSize;
    }
}
