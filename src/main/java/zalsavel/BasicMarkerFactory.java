package zalsavel;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Vanilla implementation of {@link MarkerFactory}.
 *
 */
public final class BasicMarkerFactory implements MarkerFactory {
	private final ConcurrentMap<String, Marker> markers;

	public BasicMarkerFactory() {
		markers = new ConcurrentHashMap<String, Marker>();
	}

	/**
	 * Return the Marker with the given name, creating it once if absent.
	 */
	@Override
	public final Marker getMarker(final String name) {
		if (name == null) {
			throw new IllegalArgumentException("Marker name cannot be null");
		}
		// An existing marker is returned without allocating a new one.
		Marker marker = markers.get(name);
		if (marker == null) {
			final Marker newMarker = new BasicMarker(name);
			// If another thread stored a marker first, putIfAbsent returns it and newMarker is
			// dropped, so each name maps to one instance.
			marker = markers.putIfAbsent(name, newMarker);
			if (marker == null) {
				marker = newMarker;
			}
		}
		return marker;
	}
}
