/*
 * Tests that CsvToArrayCached keeps its results across instances: a second converter, asked for
 * the same key "csv-test" and the same text, returns the very same array object. Also tests that
 * empty text gives an empty array and that a size argument of 0 raises UtilsException.
 */
package biz.garrinor.util.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import biz.garrinor.util.commons.UtilsException;

import org.junit.Test;

public class CsvToArrayCachedTest {

    @Test
    public void secondCallReturnsCachedArray() {
        String[] first = new CsvToArrayCached().convertCsv("csv-test", "a,b");
        assertArrayEquals(new String[] {"a", "b"}, first);
        assertSame(first, new CsvToArrayCached().convertCsv("csv-test", "a,b"));
    }

    @Test
    public void emptyTextAndInvalidSize() {
        assertEquals(0, new CsvToArrayCached().convertCsv("csv-test", "").length);
        assertThrows(UtilsException.class, () -> new CsvToArrayCached().convertCsv("csv-zero", "a", 0));
    }
}
