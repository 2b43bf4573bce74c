/*
 * Immutable FsEvent that carries one boolean flag, fixed at construction.
 */
package zalsavel;

public final class BooleanOptions implements FsEvent {
    public final boolean flag;

    public BooleanOptions(boolean flag) {
        this.flag = flag;
    }
}
