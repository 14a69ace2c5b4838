/*
 * Fills a Guava loading cache by parsing each key string as CSV through CsvUtils.toArray.
 */
package biz.garrinor.util.csv;

import com.google.common.cache.CacheLoader;

class CsvToArrayCacheLoader extends CacheLoader<String, String[]> {

    @Override
    public String[] load(String key) throws Exception {
        return CsvUtils.toArray(key);
    }
}
