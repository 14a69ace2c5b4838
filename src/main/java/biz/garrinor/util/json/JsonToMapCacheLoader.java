/*
 * Fills a Guava loading cache by parsing each key as a JSON object through JsonUtils.toHashMap.
 */
package biz.garrinor.util.json;

import com.google.common.cache.CacheLoader;

import java.util.Map;

class JsonToMapCacheLoader extends CacheLoader<String, Map> {

    @Override
    public Map load(String key) throws Exception {
        return JsonUtils.toHashMap(key);
    }
}
