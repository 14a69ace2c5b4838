/*
 * Tests that the CommonValidation checks throw TechnicalException with their codes on bad input
 * and return quietly on good input, and that the sort helpers fall back to defaults. assertCode
 * catches the exception and compares getCode, so a check that throws another type, or throws
 * nothing, fails the test.
 */
package biz.garrinor.util.validations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import biz.garrinor.util.exeptions.TechnicalException;

import java.util.Date;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class CommonValidationTest {

    /**
     * Its single field, name, is what containField and setSortBy look up by field name.
     */
    static class Sample {
        String name;
    }

    private static void assertCode(String code, ThrowingRunnable check) {
        assertEquals(code, assertThrows(TechnicalException.class, check).getCode());
    }

    @Test
    public void checksRaiseTheirCodes() {
        // A null value gives EX0001, a value of zero or below gives EX0002, and a blank string
        // counts as missing (EX0001). objectIsNull on null gives EX0007, and a field that Sample
        // lacks gives EX0011.
        assertCode("EX0001", () -> CommonValidation.longIdNotNull(null));
        assertCode("EX0001", () -> CommonValidation.longIdValueGreaterZero(null));
        assertCode("EX0002", () -> CommonValidation.longIdValueGreaterZero(0L));
        assertCode("EX0001", () -> CommonValidation.integerValueGreaterZero(null));
        assertCode("EX0002", () -> CommonValidation.integerValueGreaterZero(-1));
        assertCode("EX0001", () -> CommonValidation.stringValue("name", " "));
        assertCode("EX0007", () -> CommonValidation.objectIsNull(null));
        assertCode("EX0001", () -> CommonValidation.dateIsNull(null));
        assertCode("EX0001", () -> CommonValidation.containField(Sample.class, " ", "v"));
        assertCode("EX0001", () -> CommonValidation.containField(Sample.class, "name", " "));
        assertCode("EX0011", () -> CommonValidation.containField(Sample.class, "city", "v"));
    }

    @Test
    public void checksPassGoodInput() {
        CommonValidation.longIdNotNull(1L);
        CommonValidation.longIdValueGreaterZero(1L);
        CommonValidation.integerValueGreaterZero(1);
        CommonValidation.stringValue("name", "Ana");
        CommonValidation.objectIsNull(new Object());
        CommonValidation.dateIsNull(new Date());
        CommonValidation.containField(Sample.class, "name", "Ana");
    }

    @Test
    public void sortByAndSortOrderFallBack() {
        assertEquals("name", CommonValidation.setSortBy(Sample.class, "name", "id"));
        assertEquals("id", CommonValidation.setSortBy(Sample.class, "city", "id"));
        assertEquals("ASC", CommonValidation.setSortOrder("ASC"));
        assertEquals("DESC", CommonValidation.setSortOrder(null));
        assertEquals("DESC", CommonValidation.setSortOrder("asc"));
    }
}
