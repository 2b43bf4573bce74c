package zalsavel;

import java.util.Collections;
import java.util.List;

/**
 * A simple implementation of the {@link Marker} interface.
 */
final public class BasicMarker implements Marker {
	private static final long serialVersionUID = 1803952589649545191L;

	private final String name;
	/**
	 * May be null; hasChildren and childIterator treat null the same as an empty list.
	 */
	private List<Marker> children;

	private static String listOpen = "[ ";
	private static String listClose = " ]";
	private static String separator = ", ";

	/**
	 * This constructor is created by the factory.
	 */
	BasicMarker(final String name) {
		// Rejecting null here lets equals, hashCode and both contains methods use name without
		// null checks.
		if (name == null) {
			throw new IllegalArgumentException("A marker name cannot be null");
		}
		this.name = name;
	}

	/**
	 * Get the name of this <code>Marker</code>.
	 */
	@Override
	public final String getName() {
		return this.name;
	}

	private synchronized final boolean hasChildren() {
		return this.children != null && this.children.size() > 0;
	}

	private synchronized final java.util.Iterator<Marker> childIterator() {
		return this.children != null ? this.children.iterator()
				: Collections.<Marker> emptyList().iterator();
	}

	/**
	 * Does this marker contain the other marker?
	 * @param other
	 * @return true if the marker contains the other marker, false otherwise
	 */
	@Override
	public final boolean contains(final Marker other) {
		if (other == null) {
			throw new IllegalArgumentException("Other cannot be null");
		}
		// equals compares names only, so any Marker with the same name counts as contained.
		if (this.equals(other)) {
			return true;
		} else if (this.hasChildren()) {
			// Searches depth first and stops at the first child that reports a match.
			for (final Marker child : this.children) {
				if (child.contains(other)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Does this marker, or one of its children, contain the referenced marker?
	 * @param name
	 * @return true if the marker, or a child, of the marker contains the other marker, false otherwise
	 */
	@Override
	public final boolean contains(final String name) {
		if (name == null) {
			throw new IllegalArgumentException("Other cannot be null");
		}
		if (this.name.equals(name)) {
			return true;
		} else if (this.hasChildren()) {
			for (final Marker child : this.children) {
				if (child.contains(name)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return whether this Marker has the same name as the object parameter.
	 */
	@Override
	public final boolean equals(final Object obj) {
		// Equality is by name alone, against any Marker implementation; hashCode hashes the same
		// name, so the two stay consistent.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj instanceof Marker) {
			final Marker other = (Marker) obj;
			return name.equals(other.getName());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Return the name of this Marker as its String representation.
	 */
	@Override
	final public String toString() {
		// Example: name A with children B and C gives "A [ B, C ]"; grandchildren are not listed.
		if (!this.hasChildren()) {
			return this.name;
		}
		final java.util.Iterator<Marker> it = this.childIterator();
		final StringBuilder sb = new StringBuilder(this.name);
		sb.append(' ').append(listOpen);
		while (it.hasNext()) {
			final Marker child = it.next();
			sb.append(child.getName());
			if (it.hasNext()) {
				sb.append(separator);
			}
		}
		sb.append(listClose);

		return sb.toString();
	}
}
