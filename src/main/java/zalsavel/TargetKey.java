/*
 * Pairs a target object with a listener for use as a hash key. Equality needs the same target
 * instance and an equal listener, and active is volatile so a change made on one thread is seen by
 * others.
 */
package zalsavel;

final class TargetKey {
	final Object target;
	final TargetListener listener;
	volatile boolean active;

	// constructors
	TargetKey(Object target, TargetListener key) {
		this.target = target;
		this.listener = key;
		this.active = true;
	}

	// equality
	@Override
	public final boolean equals(Object other) {
		boolean equal = false;
		if (other instanceof TargetKey) {
			TargetKey otherObj = (TargetKey) other;
			equal = (this.target == otherObj.target && this.listener.equals(otherObj.listener)) ? true : false;
		}
		return equal;
	}
	@Override
	public final int hashCode() { return this.target.hashCode() + this.listener.key.hashCode(); }
}
