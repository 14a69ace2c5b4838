/*
 * Parses a string with the default CSV format and returns the fields of its first record only. For
 * input a,"b,c" followed by a newline and d, the result holds the two fields a and b,c, and the
 * record d is ignored.
 */
package biz.garrinor.util.csv;

import biz.garrinor.util.commons.UtilsException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang.StringUtils;

public final class CsvUtils {

    private CsvUtils() {

    }

    private static String[] toArray(CSVRecord record) {
        List<String> listValues = new LinkedList<>();
        Iterator<String> values = record.iterator();

        while (values.hasNext()) {
            String value = values.next();
            listValues.add(value);
        }

        return listValues.toArray(new String[0]);
    }

    public static String[] toArray(String csv) {
        if (StringUtils.isEmpty(csv)) {
            return new String[0];
        }

        try (
            CSVParser parser = CSVParser.parse(csv, CSVFormat.DEFAULT);
        ){
            Iterator<CSVRecord> iterator = parser.iterator();

            if (iterator.hasNext()) {
                CSVRecord record = iterator.next();
                return toArray(record);
            }

            // Returned when parsing yields no record at all.
            return new String[0];

        } catch (Exception e) {
            // Parser errors, including failures while reading, surface as UtilsException.
            throw new UtilsException("can't parse csv to array", e);
        }
    }

}
