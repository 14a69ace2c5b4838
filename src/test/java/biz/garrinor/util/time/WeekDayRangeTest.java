/*
 * Tests that WeekDayRange compares by value: two ranges with the same start and end bytes are
 * equal and have the same hash code, while a different end makes them unequal.
 */
package biz.garrinor.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class WeekDayRangeTest {

    @Test
    public void equalityFollowsStartAndEnd() {
        WeekDayRange range = new WeekDayRange((byte) 1, (byte) 5);
        WeekDayRange same = new WeekDayRange((byte) 1, (byte) 5);
        assertEquals(range, same);
        assertEquals(range.hashCode(), same.hashCode());
        assertNotEquals(range, new WeekDayRange((byte) 1, (byte) 6));
    }
}
