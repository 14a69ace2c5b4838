/*
 * Builds a query string by joining name=value pairs with "&"; get returns null until the first
 * pair is added.
 */
package biz.garrinor.util.url;

public class UrlQueryBuilder {

	private String query;

	public String get() {
		return query;
	}

	private void add(String text) {
		if (query != null)
			query += "&";
		else
			query = "";
		query += text;
	}

	public UrlQueryBuilder add(String name, Number value) {
		// longValue drops any fraction, so 2.7 is written as "2".
		add(name + "=" + value.longValue());
		return this;
	}

	public UrlQueryBuilder add(String name, String value) {
		add(name + "=" + UrlUtils.encode(value));
		return this;
	}
}
