package zalsavel;

/**
 * Carries no state. Only its type distinguishes it among AbstractBase subclasses.
 */
public final class EmptyValueG extends AbstractBase {
    public EmptyValueG() {
    }
}
