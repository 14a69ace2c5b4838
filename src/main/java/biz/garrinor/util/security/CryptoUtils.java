/*
 * Encrypts and decrypts strings with a symmetric key and cipher settings read from a properties
 * map, and converts number strings between bases. encrypt returns Base64 ciphertext, prefixed by
 * the Base64 IV and a colon when the cipher produced an IV. decrypt splits on that colon to pick
 * between the bare algorithm and the configured transformation. Both rethrow the checked crypto
 * exceptions they catch as UtilsException.
 */
package biz.garrinor.util.security;

import biz.garrinor.util.commons.UtilsException;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class CryptoUtils {

	static final String SEED_KEY = "seed";
	static final String ALGORITHM_KEY = "algorithm";
	static final String TRANSFORMATION_KEY = "transformation";
	static final String SHARED_KEY = "sharedKey";
	static final String IV_SEPARATOR = ":";

	public static String encrypt(String plain, Map<String, String> properties) throws UtilsException {
		try {
			byte[] seed = properties.get(SEED_KEY).toString().getBytes();
			String algorithm = properties.get(ALGORITHM_KEY).toString();
			String transformation = properties.get(TRANSFORMATION_KEY).toString();
			// The key is the raw bytes of the shared key string; if their length does not suit the
			// algorithm, init throws InvalidKeyException, reported as UtilsException.
			SecretKeySpec key = new SecretKeySpec(properties.get(SHARED_KEY).toString().getBytes(), algorithm);
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encrypted = cipher.doFinal(plain.getBytes());
			// A mode with an IV, such as CBC, gets a new one each time; it goes before the text.
			String iv = cipher.getIV() == null ? "" : Base64.encodeBase64String(cipher.getIV()) + IV_SEPARATOR;
			return iv + Base64.encodeBase64String(encrypted);
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
			throw new UtilsException("Can't encrypt message: " + e.getMessage());
		}
	}

	public static String decrypt(String encryptedb64, Map<String, String> properties) throws UtilsException {
		try {
			String algorithm = properties.get(ALGORITHM_KEY).toString();
			// Base64 never contains a colon, so one part means no IV and two parts mean IV then
			// ciphertext; the last part is always the ciphertext.
			String[] ivAndText = encryptedb64.split(IV_SEPARATOR);
			byte[] encrypted = Base64.decodeBase64(ivAndText[ivAndText.length - 1]);
			SecretKeySpec key = new SecretKeySpec(properties.get(SHARED_KEY).toString().getBytes(), algorithm);
			// Text without an IV was encrypted in the algorithm's default mode.
			Cipher cipher = Cipher.getInstance(ivAndText.length == 1 ? algorithm : properties.get(TRANSFORMATION_KEY));
			if (ivAndText.length == 1) {
				cipher.init(Cipher.DECRYPT_MODE, key);
			} else {
				byte[] iv = Base64.decodeBase64(ivAndText[0]);
				// getAlgorithm returns the transformation, so "AES/GCM/NoPadding" takes a GCM spec
				// with a 128-bit tag, while a mode such as CBC takes a plain IvParameterSpec.
				cipher.init(Cipher.DECRYPT_MODE, key, cipher.getAlgorithm().contains("/GCM/") ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
			}
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted);
		} catch (InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
			throw new UtilsException("Can't decrypt message: " + e.getMessage());
		}
	}

	/**
	 * For example, ("ff", 16, 2) gives "11111111"; digits that are not valid in fromBase throw
	 * NumberFormatException.
	 */
	public static String baseConversion(String num, int fromBase, int toBase) {
		BigInteger bigNum = new BigInteger(num, fromBase);
		return bigNum.toString(toBase);

	}

}
