package com.telmerex.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One region of the in-memory cache. A region may depend on other regions: clearing a region
 * clears the regions that depend on it too (the query results depend on the items they list).
 */
public class Cache {

    private final String region;
    private final CacheFactory factory;
    private final Map<String, CacheElement> elements = new ConcurrentHashMap<String, CacheElement>();
    private final Set<String> dependencies = ConcurrentHashMap.newKeySet();

    Cache(String region, CacheFactory factory) {
        this.region = region;
        this.factory = factory;
    }

    public String getRegion() {
        return region;
    }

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
        return element == null ? null : element.getValue();
    }

    public void put(String key, Object value) {
        elements.put(key, new CacheElement(value));
    }

    /**
     * Makes this region depend on another: whenever that region is cleared, this one is too.
     */
    public void addDependency(String dependencyRegion) {
        dependencies.add(dependencyRegion);
    }

    boolean dependsOn(String otherRegion) {
        return dependencies.contains(otherRegion);
    }

    /**
     * Empties this region and every region that depends on it.
     */
    public void clear() {
        factory.clear(region);
    }

    void clearElements() {
        elements.clear();
    }
}
