// Stand-in for the maker's logging library, which no registry serves: only what UrlAccess calls.
package biz.garrinor.logging.core;

import java.util.logging.Logger;

/**
 * Hands each message on to java.util.logging, under the name of the class that logs it.
 */
public class LogWriter {

	public void writeLog(LogLevel level, Class<?> source, String message) {
		Logger.getLogger(source.getName()).log(level.toJulLevel(), message);
	}
}
