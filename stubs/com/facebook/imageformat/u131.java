// Stand-in for Fresco's built-in image formats, part of the React Native host (no JS engine here).
// The app's decoders name them: ˏ is JPEG (sampled in powers of two), ˋ is GIF (which may go to the
// progressive/animated decoder) and ॱॱ is animated WebP (which goes to the animated decoder).
// STATIC stands for the other still images the platform decodes (PNG, BMP, still WebP).
package com.facebook.imageformat;

public final class u131 {
    public static final If ˏ = new If("JPEG");
    public static final If ˋ = new If("GIF");
    public static final If ॱॱ = new If("WEBP_ANIMATED");
    static final If STATIC = new If("STATIC");

    private u131() {
    }
}
