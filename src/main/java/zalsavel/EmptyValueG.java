package zalsavel;

/**
 * The initial sync failed; carries no state.
 */
public final class EmptyValueG extends AbstractBase {
    public EmptyValueG() {
    }
}
