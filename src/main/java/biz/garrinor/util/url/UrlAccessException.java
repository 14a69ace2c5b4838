/*
 * Unchecked exception for an HTTP status outside 2xx. It keeps the code and response text apart,
 * and its message reads "Http error 404:" followed by the text.
 */
package biz.garrinor.util.url;

public class UrlAccessException extends RuntimeException {
	private static final long serialVersionUID = 2755133568028163135L;
	private final int code;
	private final String data;

	public UrlAccessException(int code, String data) {
		this(code, data, null);
	}

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public UrlAccessException(int code, String data, Throwable cause) {
		super("Http error " + code + ":" + data, cause);
		this.code = code;
		this.data = data;
	}
}
