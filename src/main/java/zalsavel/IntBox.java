/*
 * Holds one mutable int in a public field set at construction.
 */
package zalsavel;

public class IntBox {
	public int value;
	public IntBox(int value) {
		this.value = value;
	}
}
