/*
 * Holds a mutable pair of doubles that can be serialized, copied through clone and compared by
 * value.
 */
package zalsavel;

import java.io.Serializable;

public final class Point2 implements Serializable {
	public double first;
	public double second;
	
	
	@Override public final Object clone() throws CloneNotSupportedException {
		return new Point2(first, second);
	}

	public Point2(double first, double second) {
		this.first = first;
		this.second = second;
	}
	
	@Override public final String toString() {
		return "{"+ first +", "+ second +"}";
	}

	/**
	 * Uses == on each coordinate, so NaN never matches and 0.0 matches -0.0.
	 */
	@Override public final boolean equals(Object o) {
		return o instanceof Point2 && first == ((Point2) o).first && second == ((Point2) o).second;
	}
	
}
