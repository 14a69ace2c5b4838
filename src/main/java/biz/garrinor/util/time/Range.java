/*
 * Pairs a start and an end bound, typed as Object so each implementation chooses its value type.
 */
package biz.garrinor.util.time;

public interface Range {

	Object getStart();

	Object getEnd();
}
