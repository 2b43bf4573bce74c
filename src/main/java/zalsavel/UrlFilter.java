/*
 * Single-method contract that reports whether a given URL string matches.
 */
package zalsavel;

public interface UrlFilter {
	boolean matchesUrl(String arg1);
}
