package zalsavel;

/**
 * Base of the native ad classes (DefaultNativeAd); written from that caller, which calls no member of it.
 */
public abstract class NativeAdBase {
}
