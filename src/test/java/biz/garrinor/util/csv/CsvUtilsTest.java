/*
 * Tests that CsvUtils.toArray returns only the first line's record, keeps a quoted comma inside a
 * single value, and gives an empty array for empty text.
 */
package biz.garrinor.util.csv;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CsvUtilsTest {

    @Test
    public void toArrayReturnsFirstRecordWithQuotedCommaKept() {
        assertArrayEquals(new String[] {"a", "b,c"}, CsvUtils.toArray("a,\"b,c\"\nd,e"));
        assertArrayEquals(new String[0], CsvUtils.toArray(""));
    }
}
