/*
 * Holds an ImageDecodeOptions reference that other classes in this package can read and set.
 */
package zalsavel;

public final class RequestHolder {
    ImageDecodeOptions delegate;
}
