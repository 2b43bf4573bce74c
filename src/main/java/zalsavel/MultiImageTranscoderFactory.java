/*
 * Picks an image transcoder by trying sources in a fixed order until one returns non-null: the
 * fallback factory, then the factory chosen by transcoderType, then the native factory, then the
 * simple one.
 */
package zalsavel;

public final class MultiImageTranscoderFactory implements ImageTranscoderFactory {
    private final int maxBitmapSize;
    private final boolean mResizingEnabled;
    private final ImageTranscoderFactory mFallbackFactory;
    /**
     * Null skips the explicit choice; 0 selects the native factory, 1 the simple one, and any
     * other value throws IllegalArgumentException on the first call that reaches the switch.
     */
    private final Integer transcoderType;

    public MultiImageTranscoderFactory(int maxBitmapSize, boolean resizingEnabled, ImageTranscoderFactory imageTranscoderFactory, Integer transcoderType) {
        this.maxBitmapSize = maxBitmapSize;
        this.mResizingEnabled = resizingEnabled;
        this.mFallbackFactory = imageTranscoderFactory;
        this.transcoderType = transcoderType;
    }

    @Override
    public final ImageTranscoder createImageTranscoder(com.facebook.imageformat.ImageFormat imageFormat, boolean isResizingEnabled) {
        ImageTranscoder transcoder = this.mFallbackFactory == null ? null : this.mFallbackFactory.createImageTranscoder(imageFormat, isResizingEnabled);
        if (transcoder == null && this.transcoderType != null) {
            switch (this.transcoderType) {
                case 0:
                    transcoder = NativeTranscoderFactoryProvider.get(this.maxBitmapSize, this.mResizingEnabled).createImageTranscoder(imageFormat, isResizingEnabled);
                    break;
                case 1:
                    transcoder = new SimpleTranscoderFactory(this.maxBitmapSize).createImageTranscoder(imageFormat, isResizingEnabled);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid ImageTranscoderType");
            }
        }
        // Example: with no fallback and a null type, the native factory is tried here; if it gives
        // null, the simple factory's result is returned directly.
        if (transcoder == null) {
            transcoder = NativeTranscoderFactoryProvider.get(this.maxBitmapSize, this.mResizingEnabled).createImageTranscoder(imageFormat, isResizingEnabled);
        }
        if (transcoder == null) {
            return new SimpleTranscoderFactory(this.maxBitmapSize).createImageTranscoder(imageFormat, isResizingEnabled);
        }
        return transcoder;
    }
}
