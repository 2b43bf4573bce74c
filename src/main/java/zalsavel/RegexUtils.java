package zalsavel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public final class RegexUtils {

	/**
	 * Removes every element that fully matches any pattern. With no patterns, nothing is removed.
	 */
	public static void removeMatching(Collection<String> self,
			String... acceptedPatterns) {
		removeAllMatches(self, Arrays.asList(acceptedPatterns));
	}

	/**
	 * Modifies the collection to include only those elements matching at least
	 * one of the regex strings supplied as arguments. An empty collection of
	 * patterns leaves the collection unchanged.
	 *
	 * @param self
	 *            a Collection to be modified
	 * @param acceptedPatterns
	 *            a Collection of regex Strings representing patterns of items
	 *            to be retained
	 */
	private static void retainAllMatches(Collection<String> self,
			Collection<String> acceptedPatterns) {
		// This check is needed. With no patterns, retainAll on an empty match list would clear the
		// whole collection.
		if (!acceptedPatterns.isEmpty()) {
			final List<String> matches = new ArrayList<String>(self.size());
			for (String pattern : acceptedPatterns) {
				// An invalid pattern throws PatternSyntaxException before retainAll runs, so the
				// collection is left unchanged.
				Pattern regex = Pattern.compile(pattern);
				for (String str : self) {
					// matches() must cover the whole string, so a substring match is not enough.
					if (regex.matcher(str).matches()) {
						// A string that matches several patterns is added more than once.
						// retainAll ignores the duplicates.
						matches.add(str);
					}
				}
			}
			self.retainAll(matches);
		}
	}

	public static void retainMatching(Collection<String> self,
			String... acceptedPatterns) {
		retainAllMatches(self, Arrays.asList(acceptedPatterns));
	}

	/**
	 * Removes the elements matching at least one of the regex strings supplied
	 * as arguments.
	 *
	 * @param self
	 *            a Collection to be modified
	 * @param removePatterns
	 *            a Collection of regex Strings representing patterns of items
	 *            to be removed
	 */
	private static void removeAllMatches(Collection<String> self,
			Collection<String> removePatterns) {
		List<String> matches = new ArrayList<String>(self.size());
		for (String pattern : removePatterns) {
			Pattern regex = Pattern.compile(pattern);
			for (String str : self) {
				if (regex.matcher(str).matches()) {
					matches.add(str);
				}
			}
		}
		// If a pattern is invalid, compile throws first and nothing is removed.
		self.removeAll(matches);
	}

}
