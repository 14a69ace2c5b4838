/*
 * Sends one HTTP GET, POST or PUT to a fixed URL and returns the response body as a string. The
 * URL is built once in the constructor, and headers added before a call go with every later call.
 * doAction opens the connection, sets the method, timeouts and headers, writes any body, checks
 * the status, then reads the body. A status outside 200 to 299 becomes UrlAccessException with the
 * code and error text; other failures become UrlUtilitiesException. The connection is disconnected
 * in every case.
 */
package biz.garrinor.util.url;

import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.core.LogWriter;
import biz.garrinor.logging.core.MessageBuilder;
import biz.garrinor.logging.imp.LogWriterFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class UrlAccess {

	private URL url;
	private static final LogWriter LOG = LogWriterFactory.makeLogWriter();
	private static final String PROPERTIESCANNOTBENULL = "properties can't be null";
	private static final String QUERYCANNOTBENULL = "query can't be null";
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 15000;
	/**
	 * Holds one value per header name; adding a name again replaces its value.
	 */
	private Map<String, String> headers = new HashMap<String, String>();

	public UrlAccess(String url, String query) {
		Validate.notEmpty(url, PROPERTIESCANNOTBENULL);
		Validate.notEmpty(query, QUERYCANNOTBENULL);
		String stringUrl = makeStringUrl(url, null, query);
		loadUrl(stringUrl);
	}
	
	public UrlAccess(String url) {
		Validate.notEmpty(url, "url can't be empty");
		loadUrl(url);
	}

	private String makeStringUrl(String host, String resource, String query) {
		String stringUrl = host;
		if (StringUtils.isNotEmpty(resource) && !stringUrl.endsWith("/") && !resource.startsWith("/")) {
			stringUrl += "/";
		}
		if (StringUtils.isNotEmpty(resource))
			stringUrl += resource;
		stringUrl += "?" + query;
		return stringUrl;
	}

	public void removeHeader(String header) {
		headers.remove(header);
	}
	
	public void addHeader(String header, String value) {
		headers.put(header, value);
	}

	private void loadUrl(String stringUrl) {
		try {
			this.url = new URL(stringUrl);
		} catch (MalformedURLException e) {
			throw new UrlUtilitiesException("can't create URL object", e);
		}
	}

	private String readResponse(InputStreamReader reader) {
		try (BufferedReader in = new BufferedReader(reader)) {
			StringBuilder response = new StringBuilder();
			String inputLine;
			// readLine drops line breaks, so a multi-line body comes back with its lines joined
			// and no separator.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			return response.toString();
		} catch (Exception e) {
			throw new UrlUtilitiesException("can't use buffered reader", e);
		}
	}

	private String readResponse(InputStream inputStream) {
		// Bytes are decoded with the platform default charset, and closing this reader also closes
		// the connection's stream.
		try (InputStreamReader reader = new InputStreamReader(inputStream)) {
			return readResponse(reader);
		} catch (Exception e) {
			throw new UrlUtilitiesException("can't read input stream", e);
		}
	}

	private void disconnectQuiet(HttpURLConnection connection) {
		try {
			if (connection != null) {
				connection.disconnect();
			}
		} catch (Exception e) {
			String error =
					new MessageBuilder().addMessage("can't disconnect from url").addThrowable(e).getMessage();
			LOG.writeLog(LogLevel.ERROR, UrlAccess.class, error);
		}
	}

    /**
     * Codes below 400, which here are 1xx and 3xx, read the normal stream; 400 and above read the
     * error stream, which can be null when the server sent no body. Any failure is logged and
     * returns null.
     */
    private InputStream findErrorStreamSilent(int responseCode, HttpURLConnection connection) {
        try {
            if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                return connection.getInputStream();
            } else {
                return connection.getErrorStream();
            }
        } catch (Exception e) {
            String error = new MessageBuilder().addMessage("can't disconnect from url").addThrowable(e).getMessage();
            LOG.writeLog(LogLevel.ERROR, UrlAccess.class, error);
            return null;
        }
    }

	private void throwIfException(int responseCode, HttpURLConnection connection) {
		if ((responseCode >= 200) && (responseCode <= 299)) {
			return;
		}
		String message = null;
		InputStream stream = findErrorStreamSilent(responseCode, connection);
		if (stream != null) {
			message = readResponse(stream);
		}
		// Used when there was no stream or the body was empty, so the exception always carries
		// some text.
		if (StringUtils.isEmpty(message)) {
			message = "Error on get from " + this.url.toString();
		}
		throw new UrlAccessException(responseCode, message);
	}

	private void writeData(HttpURLConnection connection, String data) {
		try (OutputStream os = connection.getOutputStream();
				PrintWriter pw = new PrintWriter(new OutputStreamWriter(os))) {
			pw.write(data);
		} catch (Exception e) {
			throw new UrlUtilitiesException("can't write data " + e.getMessage(), e);
		}
	}

	private String doAction(String method, String data) {
		HttpURLConnection connection = null;
		String text = null;
		int responseCode = 0;
		try {
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				connection.setRequestProperty(entry.getKey(), entry.getValue());
			}
			// setDoOutput must come before getOutputStream. An empty or null body sends nothing.
			if (!StringUtils.isEmpty(data)) {
				connection.setDoOutput(true);
				writeData(connection, data);
			}
			// This call sends the request if writing the body has not already done so.
			responseCode = connection.getResponseCode();
			throwIfException(responseCode, connection);
			text = readResponse(connection.getInputStream());
		} catch (UrlAccessException ae) {
			throw ae;
		} catch (UrlUtilitiesException ep) {
			throw ep;
		} catch (Exception e) {
			// responseCode is still 0 when the failure came before any response was read.
			throw new UrlUtilitiesException("can't use connection for an url (" + responseCode + ")", e);
		} finally {
			disconnectQuiet(connection);
		}
		return text;
	}

	public String doGet() {
		return doAction("GET", null);
	}

	public String doPost(String data) {
		return doAction("POST", data);
	}

	public String doPut(String data) {
		return doAction("PUT", data);
	}

}
