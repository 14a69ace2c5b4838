/*
 * Tests that JsonToMapCached, called a second time from a new instance with the key "json-test",
 * returns the very same map object, so its cache is shared across instances. Also tests that
 * malformed JSON, such as the unclosed "[1", surfaces as UtilsException.
 */
package biz.garrinor.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import biz.garrinor.util.commons.UtilsException;

import java.util.Map;

import org.junit.Test;

public class JsonToMapCachedTest {

    @Test
    public void secondCallReturnsCachedMap() {
        Map first = new JsonToMapCached().convertJson("json-test", "{\"a\":\"b\"}");
        assertEquals(Map.of("a", "b"), first);
        assertSame(first, new JsonToMapCached().convertJson("json-test", "{\"a\":\"b\"}"));
    }

    @Test
    public void badJsonRaisesUtilsException() {
        assertThrows(UtilsException.class, () -> new JsonToMapCached().convertJson("json-test", "[1"));
    }
}
