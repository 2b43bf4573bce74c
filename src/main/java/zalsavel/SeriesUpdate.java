/*
 * Holds an update with an int msid, a required oid and two optional string holders. Because the
 * constructor is package-private, the Builder's build method is the way to create an instance from
 * outside the package. The marshaller method wraps this instance in a SeriesUpdateMarshaller.
 */
package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;

public final class SeriesUpdate {
	final int msid;
	final ValueHolder2<String> lastUpdated;
	final ValueHolder2<String> updatedChapters;
	final String oid;

	SeriesUpdate(ValueHolder2<String> lastUpdated, int msid, String oid,
			ValueHolder2<String> updatedChapters) {
		this.lastUpdated = lastUpdated;
		this.msid = msid;
		this.oid = oid;
		this.updatedChapters = updatedChapters;
	}

	public final InputFieldMarshaller marshaller() {
		return new SeriesUpdateMarshaller(this);
	}

	public final static class Builder {
		/**
		 * The msid field is a primitive int, so a builder that never sets it builds with 0 and
		 * does not fail.
		 */
		public int msid;
		public ValueHolder2<String> updatedChapters = new ValueHolder2<>(null, false);
		public String oid;
		public ValueHolder2<String> lastUpdated = new ValueHolder2<>(null, false);

		public final SeriesUpdate build() {
			if (oid == null) {
				throw new NullPointerException(String.valueOf("oid == null"));
			}
			return new SeriesUpdate(lastUpdated, msid, oid, updatedChapters);
		}
	}
}
