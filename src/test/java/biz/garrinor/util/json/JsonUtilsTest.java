/*
 * Tests JsonUtils parsing into a map, writing back to JSON, and flattening. Numbers are read as
 * Double (1 comes back as 1.0), nested objects come back as maps, and toJson(null) writes "{}".
 */
package biz.garrinor.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import biz.garrinor.util.commons.UtilsException;

import java.util.Map;

import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void toHashMapAndBack() {
        Map<String, Object> map = JsonUtils.toHashMap("{\"n\":1,\"o\":{\"k\":\"v\"}}");
        assertEquals(Map.of("n", 1.0, "o", Map.of("k", "v")), map);
        assertEquals("{\"n\":1.0}", JsonUtils.toJson(Map.of("n", 1.0)));
        assertEquals("{}", JsonUtils.toJson(null));
    }

    @Test
    public void toHashMapRejectsTextThatIsNotJson() {
        assertThrows(UtilsException.class, () -> JsonUtils.toHashMap("not json"));
    }

    /**
     * plain lifts each leaf to the top level under its own key and drops the parent name:
     * {"a":{"b":1},"c":2} becomes b=1.0, c=2.0. The text from plain parses back to the same map
     * that plainToMap returns.
     */
    @Test
    public void plainFlattensNestedMapsIntoLeafKeys() {
        String json = "{\"a\":{\"b\":1},\"c\":2}";
        assertEquals(Map.of("b", 1.0, "c", 2.0), JsonUtils.plainToMap(json));
        assertEquals(Map.of("b", 1.0, "c", 2.0), JsonUtils.toHashMap(JsonUtils.plain(json)));
    }

    /**
     * Because parent names are dropped, the nested "b" and the top-level "b" collide, and
     * plainToMap raises UtilsException instead of keeping one of them.
     */
    @Test
    public void plainRejectsRepeatedLeafKey() {
        assertThrows(UtilsException.class, () -> JsonUtils.plainToMap("{\"a\":{\"b\":1},\"b\":2}"));
    }
}
