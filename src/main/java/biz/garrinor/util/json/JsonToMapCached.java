/*
 * Caches JSON-to-map parsing per category, with one Guava loading cache for each category held in
 * a static map shared by every instance. convertJson finds the category's cache through
 * getJsonCache, which falls back to the synchronized loadJsonCache; that method checks the map
 * again, so each category gets at most one cache. The maximum size applies only when a category's
 * cache is first built, and entries expire after four hours without access.
 */
package biz.garrinor.util.json;

import biz.garrinor.util.commons.UtilsException;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

public class JsonToMapCached {

    private final static ConcurrentHashMap<String, LoadingCache> CACHE = new ConcurrentHashMap<>();
    private final static JsonToMapCacheLoader LOADER = new JsonToMapCacheLoader();


    private static synchronized LoadingCache<String, Map> loadJsonCache(String category, long maximumSize) {
        LoadingCache<String, Map> jsonCache = CACHE.get(category);

        if (jsonCache == null) {
            jsonCache = CacheBuilder.newBuilder()
                    .maximumSize(maximumSize).expireAfterAccess(4, TimeUnit.HOURS).recordStats()
                    .build(LOADER);
            CACHE.put(category, jsonCache);
        }

        return jsonCache;
    }

    private LoadingCache<String, Map> getJsonCache(String category, long maximumSize) {
        LoadingCache<String, Map> jsonCache = CACHE.get(category);

        if (jsonCache == null) {
            jsonCache = loadJsonCache(category, maximumSize);
        }

        return jsonCache;
    }

    public Map convertJson(String category, String json) {
        return convertJson(category, json, 20);
    }

    public Map convertJson(String category, String json, long maximumCachedSize) {
        if (StringUtils.isEmpty(json)) {
            // Empty input returns an immutable empty map before the size check is made.
            return Collections.emptyMap();
        }

        if (maximumCachedSize <= 0) {
            throw new UtilsException("invalid maximum cached size");
        }

        try {

            LoadingCache<String, Map> jsonCache = getJsonCache(category, maximumCachedSize);
            // Callers of the same text share one mutable map instance. JSON text null makes the
            // loader return null, which Guava rejects with an exception that is wrapped below.
            return jsonCache.get(json);

        } catch (Exception e) {
            throw new UtilsException("can't convert json " + json, e);
        }
    }

}
