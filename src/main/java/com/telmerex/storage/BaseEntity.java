package com.telmerex.storage;

import com.telmerex.util.ObjectSizeProvider;

/**
 * Base of the stored entities.
 */
public abstract class BaseEntity implements ObjectSizeProvider {

    /**
     * @return an estimate of the entity's size in memory, in bytes
     */
    @Override
    public int getObjectSize() {
        // A flat 16 bytes whatever the fields hold; a subclass's byte array is not counted unless
        // the subclass overrides this.
        return 16;
    }
}
