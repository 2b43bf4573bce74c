/*
 * Supplies the int id by which the adapter tracks row selection.
 */
package zalsavel;

public interface Identifiable2 {
    int getId();
}
