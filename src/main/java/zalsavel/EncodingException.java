/*
 * Checked exception carrying nothing beyond what Exception provides.
 */
package zalsavel;

public final class EncodingException extends Exception {
	// serialization
	private static final long serialVersionUID = 0x1;
}
