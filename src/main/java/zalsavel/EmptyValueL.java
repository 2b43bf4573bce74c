package zalsavel;

/**
 * The initial sync finished; carries no state.
 */
public final class EmptyValueL extends AbstractBase {
    public EmptyValueL() {
    }
}
