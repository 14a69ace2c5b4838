/*
 * Percent-encodes text for use in URLs, using ISO-8859-1, and writes spaces as %20 rather than
 * "+".
 */
package biz.garrinor.util.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlUtils {
	private static final String SPACE_URLCODED = "%20";
	private static final String HTMLSPACE_URLCODED = "+";

	private UrlUtils() {

	}

	public static String encode(String text) {
		try {
			String coded = URLEncoder.encode(text, "ISO-8859-1");
			// URLEncoder turns a space into "+" and a literal "+" into "%2B", so this replacement
			// changes only spaces; for example, "a b+c" gives "a%20b%2Bc".
			coded = coded.replace(HTMLSPACE_URLCODED, SPACE_URLCODED);
			return coded;
		} catch (UnsupportedEncodingException e) {
			throw new UrlUtilitiesException("can't encode " + text, e);
		}
	}
}
