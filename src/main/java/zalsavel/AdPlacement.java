package zalsavel;

/**
 * The ad placement a NativeAdListener callback reports; written from that caller, which names only the type.
 */
public class AdPlacement {
}
