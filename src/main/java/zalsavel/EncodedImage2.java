package zalsavel;

/**
 * The encoded image a cache key or a downsample step is made for (CacheKey3); written from that caller, which only compares it.
 */
public class EncodedImage2 {
}
