/*
 * Stores one set of progress fields in final fields, with oid as a plain string and every other
 * field wrapped in a ValueHolder2. The Builder collects the values through public fields, checks
 * oid, and passes everything to the constructor. The marshaller method hands the finished record
 * to ProgressRecord$1, which decides field by field what to write.
 */
package zalsavel;

public final class ProgressRecord {
	final ValueHolder2<Double> lastPageProgress;
	final String oid;
	final ValueHolder2<String> lastRead;
	final ValueHolder2<String> lastReadChapterOID;
	final ValueHolder2<Integer> lastReadPage;
	final ValueHolder2<String> readChapters;
	final ValueHolder2<Double> lastProgress;
	final ValueHolder2<Integer> showInRecent;

	/**
	 * The parameter order differs from the field order, and both lastPageProgress and lastProgress
	 * are Double holders. If those two arguments are swapped in a call, the code still compiles
	 * but the values are stored under the wrong names.
	 */
	public ProgressRecord(ValueHolder2<Double> lastPageProgress, ValueHolder2<Double> lastProgress,
			ValueHolder2<String> lastRead,
			ValueHolder2<String> lastReadChapterOID, ValueHolder2<Integer> lastReadPage, String oid,
			ValueHolder2<String> readChapters, ValueHolder2<Integer> showInRecent) {
		this.lastPageProgress = lastPageProgress;
		this.lastProgress = lastProgress;
		this.lastRead = lastRead;
		this.lastReadChapterOID = lastReadChapterOID;
		this.lastReadPage = lastReadPage;
		this.oid = oid;
		this.readChapters = readChapters;
		this.showInRecent = showInRecent;
	}

	/**
	 * Each call returns a new writer bound to this record.
	 */
	public final Writer marshaller() {
		return new ProgressRecord$1(this);
	}


	final public static class Builder {
		/**
		 * Every Builder instance creates its own holders, so two builders never share a holder
		 * object.
		 */
		public ValueHolder2<Double> lastPageProgress = new ValueHolder2<>(null, false);
		public ValueHolder2<Double> lastProgress = new ValueHolder2<>(null, false);
		public ValueHolder2<String> lastRead = new ValueHolder2<>(null, false);
		public ValueHolder2<String> lastReadChapterOID = new ValueHolder2<>(null, false);
		public ValueHolder2<Integer> lastReadPage = new ValueHolder2<>(null, false);
		public String oid;
		public ValueHolder2<String> readChapters = new ValueHolder2<>(null, false);
		public ValueHolder2<Integer> showInRecent = new ValueHolder2<>(null, false);

		public final ProgressRecord build() {
			// oid is the only required field.
			if (oid == null) {
				// A missing oid fails here with a NullPointerException, before any record exists.
				throw new NullPointerException("oid == null");
			}
			return new ProgressRecord(lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, oid,
					readChapters, showInRecent);
		}
	}
}
