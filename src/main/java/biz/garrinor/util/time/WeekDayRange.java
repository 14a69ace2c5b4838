/*
 * Range whose bounds are Byte values, either of which may be null. equals and hashCode both use
 * the pair, so ranges with equal bounds match as set members or map keys.
 */
package biz.garrinor.util.time;

import java.util.Objects;

import org.apache.commons.lang.ObjectUtils;

public class WeekDayRange implements Range {
	private Byte start;
	private Byte end;

	public WeekDayRange(Byte start, Byte end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public int hashCode() {
		return Objects.hash(start, end);
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof WeekDayRange) {
			WeekDayRange otherRange = (WeekDayRange) other;
			// ObjectUtils.equals treats two nulls as equal, so a null bound matches only another
			// null bound.
			boolean equals = ObjectUtils.equals(this.start, otherRange.getStart());
			equals = equals && ObjectUtils.equals(this.end, otherRange.getEnd());
			return equals;
		} else {
			return false;
		}
	}

	@Override
	public Object getStart() {
		return start;
	}

	@Override
	public Object getEnd() {
		return end;
	}
}
