/*
 * Stateless BaseVariant subclass with no fields; only its type distinguishes it.
 */
package zalsavel;

public final class EmptyVariantT extends BaseVariant {
    public EmptyVariantT() {
    }
}
