/*
 * Three constants, DATE, TIME and DATETIME, with no behaviour of their own.
 */
package biz.garrinor.util.time;

public enum TruncationType {
	DATE,
	TIME,
	DATETIME
}
