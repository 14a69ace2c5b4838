// Stand-in for the maker's logging library, which no registry serves: only what UrlAccess calls.
package biz.garrinor.logging.core;

/**
 * Joins a message and a throwable into one text.
 */
public class MessageBuilder {

	private final StringBuilder text = new StringBuilder();

	public MessageBuilder addMessage(String message) {
		text.append(message);
		return this;
	}

	public MessageBuilder addThrowable(Throwable throwable) {
		text.append(": ").append(throwable);
		return this;
	}

	public String getMessage() {
		return text.toString();
	}
}
