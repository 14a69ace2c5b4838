// Stand-in for the maker's logging library, which no registry serves: only what UrlAccess calls.
package biz.garrinor.logging.core;

import java.util.logging.Level;

public enum LogLevel {
	ERROR(Level.SEVERE);

	private final Level level;

	LogLevel(Level level) {
		this.level = level;
	}

	Level toJulLevel() {
		return level;
	}
}
