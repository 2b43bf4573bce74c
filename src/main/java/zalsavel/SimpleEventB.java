/*
 * Field-less BaseVariant subtype whose class is its only content.
 */
package zalsavel;

public final class SimpleEventB extends BaseVariant {
}
