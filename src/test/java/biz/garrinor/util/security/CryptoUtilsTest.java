/*
 * Tests that CryptoUtils gives back the original text when decrypting under the same properties
 * map, which holds seed, algorithm, transformation and shared key. Also tests that baseConversion
 * changes number bases. properties() builds a new mutable map on each call, so a test can switch
 * the transformation in place without affecting other tests.
 */
package biz.garrinor.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import biz.garrinor.util.commons.UtilsException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CryptoUtilsTest {

    private static Map<String, String> properties(String sharedKey) {
        Map<String, String> properties = new HashMap<>();
        properties.put(CryptoUtils.SEED_KEY, "seed");
        properties.put(CryptoUtils.ALGORITHM_KEY, "AES");
        properties.put(CryptoUtils.TRANSFORMATION_KEY, "AES");
        properties.put(CryptoUtils.SHARED_KEY, sharedKey);
        return properties;
    }

    @Test
    public void decryptGivesBackEncryptedText() {
        Map<String, String> properties = properties("0123456789abcdef");
        String encrypted = CryptoUtils.encrypt("secret message", properties);
        assertFalse(encrypted.contains("secret"));
        assertEquals("secret message", CryptoUtils.decrypt(encrypted, properties));

        // With CBC and PKCS5 padding, two encryptions of the same text under the same map differ,
        // yet the first one still decrypts. Whatever varies between calls must therefore travel
        // inside the encrypted text.
        properties.put(CryptoUtils.TRANSFORMATION_KEY, "AES/CBC/PKCS5Padding");
        String first = CryptoUtils.encrypt("secret message", properties);
        assertNotEquals(first, CryptoUtils.encrypt("secret message", properties));
        assertEquals("secret message", CryptoUtils.decrypt(first, properties));
    }

    @Test
    public void keyOfWrongLengthRaisesUtilsException() {
        // "short" has five characters, which is not a valid AES key length, and the failure
        // surfaces as UtilsException rather than as a crypto exception.
        assertThrows(UtilsException.class, () -> CryptoUtils.encrypt("text", properties("short")));
    }

    @Test
    public void baseConversion() {
        // ff in base 16 is 255, which is 11111111 in base 2.
        assertEquals("11111111", CryptoUtils.baseConversion("ff", 16, 2));
    }
}
