// Stand-in for Fresco's built-in image formats, part of the React Native host (no JS engine here).
// The app's decoders name JPEG (sampled in powers of two), GIF (which may go to the progressive
// decoder) and WEBP_ANIMATED (which goes to the animated decoder).
// STATIC stands for the other still images the platform decodes (PNG, BMP, still WebP).
package com.facebook.imageformat;

public final class DefaultImageFormats {
    public static final ImageFormat JPEG = new ImageFormat("JPEG");
    public static final ImageFormat GIF = new ImageFormat("GIF");
    public static final ImageFormat WEBP_ANIMATED = new ImageFormat("WEBP_ANIMATED");
    static final ImageFormat STATIC = new ImageFormat("STATIC");

    private DefaultImageFormats() {
    }
}
