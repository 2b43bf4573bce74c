/*
 * Stateless FsEvent implementation with no fields; only its type distinguishes it.
 */
package zalsavel;

public final class EmptyFlagN implements FsEvent {
    public EmptyFlagN() {
    }
}
