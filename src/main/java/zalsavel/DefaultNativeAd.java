/*
 * Declares a final subclass of NativeAdBase that adds nothing of its own.
 */
package zalsavel;

public final class DefaultNativeAd extends NativeAdBase {
}
