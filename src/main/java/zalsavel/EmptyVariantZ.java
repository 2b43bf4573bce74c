/*
 * Stateless BaseVariant subclass with no fields; only its type distinguishes it.
 */
package zalsavel;

public final class EmptyVariantZ extends BaseVariant {
    public EmptyVariantZ() {
    }
}
