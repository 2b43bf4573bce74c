/*
 * Queries a logback context's status list for entries dated at or after a given time, either
 * testing for a level and message prefix or reporting the highest level found. Each query reads a
 * fresh copy of the list.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.Status;
import ch.qos.logback.core.status.StatusManager;

public final class ErrorLogChecker {

	StatusManager store;

	public ErrorLogChecker(Context configProvider) {
		store = configProvider.getStatusManager();
	}

	public static List<Status> filterSince(List<Status> in, long time) {
		List<Status> out = new ArrayList<>();
		for (Status err : in) {
			if (err.getDate() >= time) {
				out.add(err);
			}
		}
		
		return out;
	}

	public final boolean hasXmlParsingError(long time) {
		// Level 2 is logback's Status.ERROR.
		return hasErrorMatching(time, 2, "XML_PARSING");
	}

	public final boolean hasErrorMatching(long time, int level, String message) {
		List<Status> errors = filterSince(store.getCopyOfStatusList(), time);
		// The message argument is compiled as a regular expression, so metacharacters in it keep
		// their special meaning.
		Pattern pattern = Pattern.compile(message);

		for (Status err : errors) {
			// A match needs getLevel() to equal the given level and the pattern to match at the start of the
			// message.
			if (level == err.getLevel() && pattern.matcher(err.getMessage()).lookingAt()) {
				return true;
			}
		}

		return false;
	}

	public final int maxSeverity(long time) {
		// Starts at 0, so with no statuses since the time the result is 0.
		int value = 0;
		List<Status> errors = filterSince(store.getCopyOfStatusList(), time);

		for (Status err : errors) {
			value = err.getLevel() > value ? err.getLevel() : value;
		}

		return value;
	}

}
