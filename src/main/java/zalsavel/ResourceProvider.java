/*
 * Interface producing a CloseableImage from an encoded image, sample size, status flags and decode
 * options.
 */
package zalsavel;

import com.facebook.imagepipeline.image.EncodedImage;

public interface ResourceProvider {
    CloseableImage provide(final EncodedImage encodedImage, final int sampleSize, final StatusFlags statusFlags, DecodeOptions options);
}
