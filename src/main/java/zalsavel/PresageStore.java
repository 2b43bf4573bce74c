package zalsavel;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;

/**
 * Holds the "presageDir" directory located in internal storage.
 */
public final class PresageStore {

	public static final class Marker {

		private Marker() {
		}

		public Marker(byte b) {
			this();
		}

	}

	static {
		new Marker((byte) 0);
	}

	final File directory;

	/**
	 * @param context
	 *            The context whose files directory holds the store.
	 */
	public PresageStore(final Context context) {
		super();

		// Check presence of context
		Preconditions.checkNotNull(context, "context");

		// The store always lives under the context's files directory, in "presageDir".
		this.directory = new File(context.getFilesDir(), "presageDir");
		// The result of mkdirs is not checked, so an existing directory does not count as an
		// error.
		this.directory.mkdirs();
	}

	/**
	 * Truncate the given {@code file}.
	 * 
	 * @param file
	 *            The file to be truncated (not {@code null}).
	 */
	public static void truncateFile(final File file) {
		// Check presence of file
		Preconditions.checkNotNull(file, "file");

		try {
			// Opening a PrintWriter on the file cuts it to zero length, and printing the empty
			// string writes nothing.
			final PrintWriter writer = new PrintWriter(file);
			writer.print("");
			writer.close();
		} catch (Exception e) {
			// Failures are reported here and are not thrown to the caller.
			ErrorReporter.INSTANCE.reportError(e);
		}
	}

}
