/*
 * Maps an index to status flags and to another int.
 */
package zalsavel;

public interface IndexedResolver {
    public abstract StatusFlags resolveFormat(int index);

    public abstract int resolveIndex(int index);
}
