/*
 * Caches CSV-to-array parsing per category, with one Guava loading cache for each category held in
 * a static map shared by every instance. convertCsv finds the category's cache through
 * getCsvCache, whose unsynchronized lookup falls back to the synchronized loadCsvCache; that
 * method checks the map again, so each category gets at most one cache. The maximum size takes
 * effect only when a category's cache is first built, and later calls with another size reuse that
 * cache.
 */
package biz.garrinor.util.csv;

import biz.garrinor.util.commons.UtilsException;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

public class CsvToArrayCached {

    private final static ConcurrentHashMap<String, LoadingCache> CACHE = new ConcurrentHashMap<>();
    private final static CsvToArrayCacheLoader LOADER = new CsvToArrayCacheLoader();


    private static synchronized LoadingCache<String, String[]> loadCsvCache(String category, long maximumSize) {
        LoadingCache<String, String[]> csvCache = CACHE.get(category);

        if (csvCache == null) {
            csvCache = CacheBuilder.newBuilder()
                    .maximumSize(maximumSize).expireAfterAccess(4, TimeUnit.HOURS).recordStats()
                    .build(LOADER);
            CACHE.put(category, csvCache);
        }

        return csvCache;
    }

    private LoadingCache<String, String[]> getCsvCache(String category, long maximumSize) {
        LoadingCache<String, String[]> csvCache = CACHE.get(category);

        if (csvCache == null) {
            csvCache = loadCsvCache(category, maximumSize);
        }

        return csvCache;
    }

    public String[] convertCsv(String category, String csv) {
        return convertCsv(category, csv, 20);
    }

    public String[] convertCsv(String category, String csv, long maximumCachedSize) {
        if (StringUtils.isEmpty(csv)) {
            // Empty input returns before the size check, so an invalid size goes unnoticed for it.
            return new String[0];
        }

        if (maximumCachedSize <= 0) {
            throw new UtilsException("invalid maximum cached size");
        }

        try {

            LoadingCache<String, String[]> csvCache = getCsvCache(category, maximumCachedSize);
            // Every caller asking for the same text in the same category gets the same array
            // instance, so changing its elements changes what later callers see. A null category
            // makes the map lookup throw, and that is wrapped below.
            return csvCache.get(csv);

        } catch (Exception e) {
            throw new UtilsException("can't convert csv " + csv, e);
        }
    }

}
