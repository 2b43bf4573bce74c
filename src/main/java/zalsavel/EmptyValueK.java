package zalsavel;

/**
 * The initial sync stopped on an error; carries no state.
 */
public final class EmptyValueK extends AbstractBase {
    public EmptyValueK() {
    }
}
