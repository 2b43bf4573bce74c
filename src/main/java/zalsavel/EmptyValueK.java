package zalsavel;

/**
 * Stateless, so every instance is interchangeable apart from identity.
 */
public final class EmptyValueK extends AbstractBase {
    public EmptyValueK() {
    }
}
