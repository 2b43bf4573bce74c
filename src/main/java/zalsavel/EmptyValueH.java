package zalsavel;

/**
 * Carries no state. Only its type sets it apart from other AbstractBase subclasses.
 */
public final class EmptyValueH extends AbstractBase {
    public EmptyValueH() {
    }
}
