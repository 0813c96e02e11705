/*
 * Named integer tracking keys that can be read, set, incremented or decremented; executeUpdate is
 * documented as the step that applies these updates.
 */
package com.telmerex.jni.personalization;

public interface ITrackingKeys {

    public void incrementKey(String keyname);

    public void decrementKey(String keyname);

    public void setKey(String keyname, int keyvalue);

    public void decrementAllKeys();

    public int getKey(String keyname);

    public void incrementKey(String keyname, int increment);

    public void incrementKey(String keyname, String increment);

    /**
     * Execute the updates to the tracking keys
     */
     public void executeUpdate();

}
