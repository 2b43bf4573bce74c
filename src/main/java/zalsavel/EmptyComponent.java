/*
 * An empty class with no members, so its instances carry no state.
 */
package zalsavel;

public class EmptyComponent {
}
