/*
 * Converts between JSON text and maps with Gson and flattens nested JSON objects into a single
 * level. plain walks the parsed map recursively and puts every value that is not a map into one
 * destination under its own key, dropping the keys of the enclosing objects. For example,
 * {"a":{"b":1},"c":2} becomes {"b":1.0,"c":2.0}. plain(String) returns the flattened result as
 * JSON text, while plainToMap returns it as a mutable HashMap.
 */
package biz.garrinor.util.json;

import biz.garrinor.util.commons.UtilsException;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class JsonUtils {

    private JsonUtils() {

    }

    public static Map<String, Object> toHashMap(String json) {
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyMap();
        }

        try {

            Gson gson = new Gson();
            // Numbers in the text come back as Double.
            return gson.fromJson(json, HashMap.class);

        } catch (Exception e) {
            throw new UtilsException("can't parse json to HashMap", e);
        }
    }

    public static String toJson(Map<String, Object> map) {
        Map<String, Object> mapT = map;
        if (mapT == null) {
            // A null map is written as {}.
            mapT = Collections.emptyMap();
        }

        try {

            Gson gson = new Gson();
            return gson.toJson(mapT);

        } catch (Exception e) {
            throw new UtilsException("can't parse json to HashMap", e);
        }
    }

    private static void plain(Map<String, Object> source, Map<String, Object> destination) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // A repeated key anywhere in the tree fails whatever the iteration order: for
            // {"x":1,"y":{"x":2}}, whichever x is placed first, the second one throws.
            if (destination.containsKey(key)) {
                throw new UtilsException("destination map contains the key " + key);
            }

            // Only maps are flattened; lists stay as single values.
            if (value instanceof Map) {
                Map property = (Map)value;
                plain(property, destination);
            } else {
                destination.put(key, value);
            }

        }
    }

    public static String plain(String json) {
        Map<String, Object> map = toHashMap(json);
        Map<String, Object> destination = new HashMap<>();
        plain(map, destination);
        return toJson(destination);
    }

    public static Map<String, Object> plainToMap(String json) {
        Map<String, Object> map = toHashMap(json);
        Map<String, Object> destination = new HashMap<>();
        plain(map, destination);
        return destination;
    }

}
