package com.telmerex.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One region of the in-memory cache. A region records the regions it depends on (the query
 * results depend on the items they list).
 */
public class Cache {

    /**
     * The element, not the value, is the map entry, so a null value can be put and is held as a
     * placeholder. A null key throws.
     */
    private final Map<String, CacheElement> elements = new ConcurrentHashMap<String, CacheElement>();
    /**
     * A set, so the same dependency added twice is recorded once.
     */
    private final Set<String> dependencies = ConcurrentHashMap.newKeySet();

    /**
     * @return the element held under the key, or null when there is none
     */
    public CacheElement getCacheElement(String key) {
        return elements.get(key);
    }

    /**
     * @return the value held under the key, or null when there is none
     */
    public Object get(String key) {
        CacheElement element = elements.get(key);
        // A placeholder also reads as null here, the same as a missing key.
        return element == null ? null : element.getValue();
    }

    public void put(String key, Object value) {
        // Replaces any element already held under the key.
        elements.put(key, new CacheElement(value));
    }

    /**
     * Records that this region depends on another (the query results on the items they list).
     */
    public void addDependency(String dependencyRegion) {
        dependencies.add(dependencyRegion);
    }
}
