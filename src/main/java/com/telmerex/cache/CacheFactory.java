package com.telmerex.cache;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the regions of the in-memory cache, each created on first use.
 */
public final class CacheFactory {

    private static final CacheFactory INSTANCE = new CacheFactory();

    private final Map<String, Cache> caches = new ConcurrentHashMap<String, Cache>();

    private CacheFactory() {
    }

    public static CacheFactory getInstance() {
        return INSTANCE;
    }

    public Cache getCache(String region) {
        return caches.computeIfAbsent(region, name -> new Cache(name, this));
    }

    /**
     * Empties the region and, in turn, every region that depends on an emptied one.
     */
    void clear(String region) {
        Set<String> cleared = new HashSet<String>();
        Deque<String> toClear = new ArrayDeque<String>(Collections.singleton(region));
        while (!toClear.isEmpty()) {
            String name = toClear.pop();
            if (cleared.add(name)) {
                getCache(name).clearElements();
                for (Cache cache : caches.values()) {
                    if (cache.dependsOn(name)) {
                        toClear.push(cache.getRegion());
                    }
                }
            }
        }
    }
}
