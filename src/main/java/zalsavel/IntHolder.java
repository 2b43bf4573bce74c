/*
 * Wraps a single mutable int value in a public field.
 */
package zalsavel;

public class IntHolder {
	public int value;

	public IntHolder(int value) {
		this.value = value;
	}
}
