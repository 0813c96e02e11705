package com.telmerex.cache;

import java.util.Map;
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
        // computeIfAbsent creates at most one region per name, even under concurrent first use, so
        // all callers share the same region.
        return caches.computeIfAbsent(region, name -> new Cache());
    }
}
