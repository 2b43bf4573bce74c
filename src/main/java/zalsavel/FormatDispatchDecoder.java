/*
 * Decodes an encoded image into a closeable image by choosing a decoder from its format. provide
 * first uses a decoder given in the per-call options; otherwise it detects a missing or UNKNOWN
 * format from the stream, writes it back, tries the custom decoder map keyed by format, and only
 * then falls back to the inner dispatcher. The dispatcher sends JPEG to decodeJpeg, GIF to the
 * progressive decoder unless a static decode is forced or none is set, animated WebP to the
 * animated decoder, and any other known format to decodeStatic. Both static paths take bitmaps
 * from the bitmap decoder and may mark them as having alpha.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.os.Build;

import com.facebook.imagepipeline.image.EncodedImage;
import java.util.Map;

public final class FormatDispatchDecoder implements ResourceProvider {
    /**
     * Supplies the bitmap references that decodeStatic and decodeJpeg wrap; both call decodeRegion
     * with a null third argument.
     */
    private final BitmapDecoder bitmapPool;
    /**
     * Receives animated WebP input from the dispatcher, which calls it without a null check.
     */
    final ResourceProvider animatedDecoder;
    /**
     * Receives GIF input unless options.forceStatic is set; when null, GIFs take the decodeStatic
     * path instead.
     */
    final ResourceProvider progressiveDecoder;
    /**
     * Routes by the format already stored on the image, parsing metadata first if the parsed size
     * is still unset, and rejects UNKNOWN rather than detecting it.
     */
    private final ResourceProvider dispatcher = new ResourceProvider() {
        @Override
        public final CloseableImage provide(EncodedImage encodedImage, int length, StatusFlags statusFlags, DecodeOptions options) {
            if (encodedImage.parsedWidth < 0 || encodedImage.parsedHeight < 0) {
                encodedImage.parseMetaData();
            }
            com.facebook.imageformat.ImageFormat imageFormat = encodedImage.imageFormat;
            CloseableImage result;

            if (imageFormat == com.facebook.imageformat.DefaultImageFormats.JPEG) {
                result = FormatDispatchDecoder.this.decodeJpeg(encodedImage, length, statusFlags, options);
            } else if (imageFormat == com.facebook.imageformat.DefaultImageFormats.GIF) {
                // Example: a GIF with forceStatic false and a progressive decoder set goes to that
                // decoder; with forceStatic true, or no progressive decoder, it is decoded by
                // decodeStatic.
                result = !options.forceStatic && progressiveDecoder != null ? progressiveDecoder.provide(encodedImage, length, statusFlags, options) : decodeStatic(encodedImage, options);
            } else if (imageFormat == com.facebook.imageformat.DefaultImageFormats.WEBP_ANIMATED) {
                result = FormatDispatchDecoder.this.animatedDecoder.provide(encodedImage, length, statusFlags, options);
            } else {
                // ImageFormat.UNKNOWN is rejected here, so provide() must detect the format before dispatching.
                if (imageFormat == com.facebook.imageformat.ImageFormat.UNKNOWN) {
                    throw new UnknownImageFormatException("unknown image format", encodedImage);
                }
                // Any other recognized format, such as PNG, takes the static path with default
                // status flags.
                result = FormatDispatchDecoder.this.decodeStatic(encodedImage, options);
            }

            return result;
        }
    };
    /**
     * Optional map from format to decoder, null when built through the three-argument constructor;
     * a hit bypasses the built-in dispatch entirely.
     */
    private final Map<com.facebook.imageformat.ImageFormat, ResourceProvider> customDecoders;

    public FormatDispatchDecoder(ResourceProvider progressiveDecoder, ResourceProvider animatedDecoder, BitmapDecoder bitmapPool, Map<com.facebook.imageformat.ImageFormat, ResourceProvider> customDecoders) {
        this.progressiveDecoder = progressiveDecoder;
        this.animatedDecoder = animatedDecoder;
        this.bitmapPool = bitmapPool;
        this.customDecoders = customDecoders;
    }

    /**
     * Passes a null map, so only the per-call option decoder and the built-in dispatch are used.
     */
    public FormatDispatchDecoder(ResourceProvider progressiveDecoder, ResourceProvider animatedDecoder, BitmapDecoder bitmapPool) {
        this(progressiveDecoder, animatedDecoder, bitmapPool, null);
    }

    @Override
    public final CloseableImage provide(EncodedImage encodedImage, int length, StatusFlags statusFlags, DecodeOptions options) {
        CloseableImage result;

        // A decoder supplied in the options wins outright: no metadata parsing, format detection
        // or map lookup happens first.
        if (options.customDecoder == null) {
            if (encodedImage.parsedWidth < 0 || encodedImage.parsedHeight < 0) {
                encodedImage.parseMetaData();
            }

            com.facebook.imageformat.ImageFormat imageFormat = encodedImage.imageFormat;
            // Detects the format from the stream when it is missing or UNKNOWN, and stores it back so
            // later steps reuse it.
            if (imageFormat == null || imageFormat == com.facebook.imageformat.ImageFormat.UNKNOWN) {
                imageFormat = com.facebook.imageformat.ImageFormatChecker.getImageFormat_WrapIOException(encodedImage.getInputStream());
                encodedImage.imageFormat = imageFormat;
            }

            // A format with no map entry falls through to the built-in dispatch rather than
            // failing.
            if (this.customDecoders != null) {
                ResourceProvider customDecoder = this.customDecoders.get(imageFormat);
                if (customDecoder != null)
                    return customDecoder.provide(encodedImage, length, statusFlags, options);
            }

            result = this.dispatcher.provide(encodedImage, length, statusFlags, options);
        } else {
            result = options.customDecoder.provide(encodedImage, length, statusFlags, options);
        }

        return result;
    }


    /**
     * Unlike decodeJpeg, passes no length to decodeRegion and always tags the result with the
     * DEFAULT status flags.
     */
    public final CloseableStaticBitmap decodeStatic(EncodedImage encodedImage, DecodeOptions options) {
        CacheValue<Bitmap> bitmapRef = this.bitmapPool.decodeRegion(encodedImage, options.bitmapConfig, null, options.fullDecode);
        try {
            applyAlphaOption(options.alphaOption, bitmapRef);
            StatusFlags quality = StatusFlagsConstants.DEFAULT;
            if (encodedImage.parsedWidth < 0 || encodedImage.parsedHeight < 0) {
                encodedImage.parseMetaData();
            }
            int width = encodedImage.width;

            if (encodedImage.parsedWidth < 0 || encodedImage.parsedHeight < 0) {
                encodedImage.parseMetaData();
            }
            int height = encodedImage.height;
            // The result is built from bitmapRef before the finally block closes that local
            // reference, which happens on success and on failure alike.
            return new CloseableStaticBitmap(bitmapRef, quality, width, height);
        } finally {
            bitmapRef.close();
        }
    }

    /**
     * Same as decodeStatic except that length reaches decodeRegion and the caller's status flags
     * are kept on the result.
     */
    public final CloseableStaticBitmap decodeJpeg(EncodedImage encodedImage, int length, StatusFlags statusFlags, DecodeOptions options) {
        CacheValue<Bitmap> bitmapRef = this.bitmapPool.decodeRegion(encodedImage, options.bitmapConfig, null, length, options.fullDecode);
        try {
            applyAlphaOption(options.alphaOption, bitmapRef);
            if (encodedImage.parsedWidth < 0 || encodedImage.parsedHeight < 0) {
                encodedImage.parseMetaData();
            }
            int width = encodedImage.width;
            if (encodedImage.parsedWidth < 0 || encodedImage.parsedHeight < 0) {
                encodedImage.parseMetaData();
            }
            int height = encodedImage.height;
            return new CloseableStaticBitmap(bitmapRef, statusFlags, width, height);
        } finally {
            bitmapRef.close();
        }
    }

    /**
     * Sets alpha only when an option is given, it is checked, and the platform is HONEYCOMB_MR1 or
     * newer; an unchecked option leaves the bitmap's alpha flag as it was rather than clearing it.
     */
    private static void applyAlphaOption(Toggleable alphaOption, CacheValue<Bitmap> bitmapRef) {
        if (alphaOption != null) {
            Bitmap bitmap = bitmapRef.get();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
                if (alphaOption.isChecked())
                    bitmap.setHasAlpha(true);
        }
    }
}
