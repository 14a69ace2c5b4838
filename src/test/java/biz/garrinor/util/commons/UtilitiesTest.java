/*
 * Tests Utilities in three areas: clean, which copies maps and lists while keeping plain values
 * and dropping bean objects; the property-copy methods, which move values between beans through
 * matching getters and setters; and the null/empty defaults and the case-insensitive map lookup.
 * Contact, Person and ReadOnlyName are small beans that exist only for these tests. person()
 * builds a new filled Person on each call, so no test changes an object that another test uses.
 */
package biz.garrinor.util.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UtilitiesTest {

    public static class Contact {
        private String name;
        private Integer age;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Integer getAge() { return age; }
        public void setAge(Integer age) { this.age = age; }
    }

    /**
     * Person adds city to Contact, so a copy from a Person into a Contact shares name and age,
     * while city has no setter on the target to receive it.
     */
    public static class Person extends Contact {
        private String city;

        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
    }

    /**
     * Has a name getter but no setter, so a copy into it finds a common property with nowhere to
     * write it; the test expects UtilsException.
     */
    public static class ReadOnlyName {
        public String getName() { return "fixed"; }
    }

    private static Person person() {
        Person person = new Person();
        person.setName("Ana");
        person.setAge(31);
        person.setCity("Lima");
        return person;
    }

    /**
     * From the expected result: the Integer and the Date are kept as they are and the HashSet
     * comes back as a List. A Person inside the list is removed from it, and a Person map value
     * drops its whole entry. A bean passed on its own gives null, and Map.of(1, "a") shows that
     * non-string keys survive.
     */
    @Test
    public void cleanKeepsPlainValuesAndDropsBeans() {
        Date date = new Date();
        Map<String, Object> map = new HashMap<>();
        map.put("n", 1);
        map.put("d", date);
        map.put("set", new HashSet<>(Arrays.asList("a")));
        map.put("list", Arrays.asList("x", person(), Map.of("k", 2L)));
        map.put("bean", person());

        Map<String, Object> expected = Map.of("n", 1, "d", date, "set", List.of("a"),
                "list", List.of("x", Map.of("k", 2L)));
        assertEquals(expected, Utilities.clean(map));
        assertEquals(Map.of(1, "a"), Utilities.clean(Map.of(1, "a")));
        assertNull(Utilities.clean(person()));
    }

    /**
     * clean does not treat equal siblings (two List.of(1)) or the same list appearing twice as a
     * cycle, and both are kept. Only a list that contains itself is cut, leaving ["a"], so the
     * walk over the structure ends.
     */
    @Test
    public void cleanKeepsEqualAndRepeatedSiblingsAndEndsOnSelfContainingList() {
        Map<String, Object> equalSiblings = Map.of("a", List.of(1), "b", List.of(1));
        assertEquals(equalSiblings, Utilities.clean(equalSiblings));

        List<Object> inner = List.of(1);
        assertEquals(List.of(inner, inner), Utilities.clean(Arrays.asList(inner, inner)));

        List<Object> self = new ArrayList<>();
        self.add("a");
        self.add(self);
        assertEquals(List.of("a"), Utilities.clean(self));
    }

    @Test
    public void copyPropertiesCopiesCommonProperties() {
        Contact contact = new Contact();
        Utilities.copyProperties(person(), contact);
        assertEquals("Ana", contact.getName());
        assertEquals(Integer.valueOf(31), contact.getAge());
    }

    @Test
    public void copyCommonPropertiesCopiesAllOrIncludedOnes() {
        Contact all = new Contact();
        Utilities.copyCommonProperties(person(), all);
        assertEquals("Ana", all.getName());
        assertEquals(Integer.valueOf(31), all.getAge());

        Contact included = new Contact();
        // With an include array only the named properties are copied: age arrives and name stays
        // null.
        Utilities.copyCommonProperties(person(), included, new String[] {"age"});
        assertNull(included.getName());
        assertEquals(Integer.valueOf(31), included.getAge());
    }

    @Test
    public void copyCommonPropertiesFailsOnReadOnlyTarget() {
        assertThrows(UtilsException.class,
                () -> Utilities.copyCommonProperties(person(), new ReadOnlyName()));
    }

    @Test
    public void defaultsAndCaseInsensitiveLookup() {
        assertEquals("d", Utilities.ifNull(null, "d"));
        assertEquals("v", Utilities.ifNull("v", "d"));
        assertEquals("d", Utilities.ifEmpty("", "d"));
        // ifEmpty treats only "" as empty; a single space is not blank to it and is returned as it
        // is.
        assertEquals(" ", Utilities.ifEmpty(" ", "d"));

        Map<String, Object> map = Map.of("UserName", "ana");
        // The key "UserName" is found with "username", and a key that is missing gives null rather
        // than an exception.
        assertEquals("ana", Utilities.findIgnoringCase(map, "username"));
        assertNull(Utilities.findIgnoringCase(map, "city"));
    }
}
