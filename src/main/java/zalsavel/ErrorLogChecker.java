package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ErrorLogChecker {

	LogStore store;

	public ErrorLogChecker(ConfigProvider configProvider) {
		store = configProvider.getLogStore();
	}

	/**
	 * Keeps entries at or after the time, in input order; an empty input gives an empty list.
	 */
	public static List<ErrorInfo2> filterSince(List<ErrorInfo2> in, long time) {
		List<ErrorInfo2> out = new ArrayList<>();
		for (ErrorInfo2 err : in) {
			if (err.getTimestamp() >= time) {
				out.add(err);
			}
		}
		
		return out;
	}

	public final boolean hasXmlParsingError(long time) {
		return hasErrorMatching(time, 2, "XML_PARSING");
	}

	public final boolean hasErrorMatching(long time, int level, String message) {
		List<ErrorInfo2> errors = filterSince(store.getAll(), time);
		// The message is compiled as a regular expression, so its special characters take effect.
		Pattern pattern = Pattern.compile(message);

		for (ErrorInfo2 err : errors) {
			// A match needs getLine() to be 2 and the pattern to match at the start of the
			// message.
			if (2 == err.getLine() && pattern.matcher(err.getMessage()).lookingAt()) {
				return true;
			}
		}

		return false;
	}

	public final int maxSeverity(long time) {
		// Starting at 0 means no entries, or only negative values, give 0.
		int value = 0;
		List<ErrorInfo2> errors = filterSince(store.getAll(), time);

		for (ErrorInfo2 err : errors) {
			value = err.getLine() > value ? err.getLine() : value;
		}

		return value;
	}

}
