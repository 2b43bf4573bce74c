/*
 * Read-only view of two boolean states and an integer index.
 */
package zalsavel;

public interface StatusFlags {
    boolean isEnabled();
    boolean isVisible();
    int getIndex();
}
