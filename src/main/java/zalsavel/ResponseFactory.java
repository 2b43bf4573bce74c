/*
 * Declares a single conversion from a DiskCacheConfig to a ProducerContext.
 */
package zalsavel;

public interface ResponseFactory {

    ProducerContext transform(DiskCacheConfig encodedImage);
}
