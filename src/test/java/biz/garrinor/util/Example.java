/*
 * Builds sample inputs in main and prints what the library returns for each one. It flattens a
 * nested JSON object with JsonUtils.plain, reads the first record of a two-line CSV text, and
 * builds a query string with UrlQueryBuilder. It then encrypts a text with CryptoUtils and
 * decrypts it again. The steps do not depend on each other, except that the crypto pair must be
 * given the same properties map for the decryption to give back the text.
 */
package biz.garrinor.util;

import biz.garrinor.util.csv.CsvUtils;
import biz.garrinor.util.json.JsonUtils;
import biz.garrinor.util.security.CryptoUtils;
import biz.garrinor.util.url.UrlQueryBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls a few of the library's jobs on input it makes and prints what they return.
 */
public class Example {

    public static void main(String[] args) {
        String json = "{\"user\":{\"name\":\"Ana\",\"age\":31},\"city\":\"Lima\"}";
        System.out.println("plain JSON:  " + JsonUtils.plain(json));

        // The second field is quoted and holds a comma, so the printed record has three values,
        // not four. toArray returns only the record on the first line, as CsvUtilsTest shows.
        String csv = "id,\"Perez, Ana\",Lima\n2,Luis,Quito";
        System.out.println("first CSV record: " + Arrays.toString(CsvUtils.toArray(csv)));

        // As UrlQueryBuilderTest shows, the space and the ampersand are percent-encoded, and the
        // double 2.0 is written as 2.
        String query = new UrlQueryBuilder().add("q", "Perez & Ana").add("page", 2.0).get();
        System.out.println("query string: " + query);

        Map<String, String> properties = new HashMap<>();
        properties.put("seed", "example");
        properties.put("algorithm", "AES");
        properties.put("transformation", "AES");
        // The key has 16 characters, which is a valid AES key length; CryptoUtilsTest shows that a
        // key of another length raises UtilsException.
        properties.put("sharedKey", "0123456789abcdef");
        String encrypted = CryptoUtils.encrypt("secret message", properties);
        System.out.println("encrypted: " + encrypted);
        System.out.println("decrypted: " + CryptoUtils.decrypt(encrypted, properties));
    }
}
