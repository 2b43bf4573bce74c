/*
 * Immutable holder for two strings; neither is checked for null.
 */
package zalsavel;

public final class NamePair {
	public final String first;
	public final String second;

	public NamePair(String firstName, String secondName) {
		this.first = firstName;
		this.second = secondName;
	}
}
