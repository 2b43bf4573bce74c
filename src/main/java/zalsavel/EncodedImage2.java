package zalsavel;

/**
 * The encoded image a cache key or a downsample step is made for (CacheKey3, DownsampleUtil); written from those callers.
 */
public class EncodedImage2 {
    /** -1: the rotation comes from the image's own metadata (DownsampleUtil); nothing in the tree sets another. */
    public int forcedRotationAngle = -1;
}
