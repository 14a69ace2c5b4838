/*
 * Unchecked exception for local URL failures: a malformed URL, stream read or write errors, or
 * connection errors.
 */
package biz.garrinor.util.url;

public class UrlUtilitiesException extends RuntimeException {
	private static final long serialVersionUID = 2755133568028163135L;

	public UrlUtilitiesException(String message) {
		super(message);
	}
	
	public UrlUtilitiesException(String message, Throwable e) {
		super(message, e);
	}
}
