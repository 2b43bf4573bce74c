package zalsavel;

/**
 * The options an image is decoded with (ResourceProvider, CacheKey3, ImageRequest2); written from those callers, which name only the type.
 */
public class DecodeOptions {
}
