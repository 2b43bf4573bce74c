/*
 * Single-method contract reporting a checked state.
 */
package zalsavel;

public interface Toggleable {
    boolean isChecked();
}
