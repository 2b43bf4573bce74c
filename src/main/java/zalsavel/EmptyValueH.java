package zalsavel;

/**
 * The initial sync was aborted; carries no state.
 */
public final class EmptyValueH extends AbstractBase {
    public EmptyValueH() {
    }
}
