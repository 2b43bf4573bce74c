package zalsavel;

/**
 * Stateless, so every instance is interchangeable apart from identity.
 */
public final class EmptyValueL extends AbstractBase {
    public EmptyValueL() {
    }
}
