// Stand-in for the maker's logging library, which no registry serves: only what UrlAccess calls.
package biz.garrinor.logging.imp;

import biz.garrinor.logging.core.LogWriter;

public final class LogWriterFactory {

	private LogWriterFactory() {
	}

	public static LogWriter makeLogWriter() {
		return new LogWriter();
	}
}
