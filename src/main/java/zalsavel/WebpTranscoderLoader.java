/*
 * Tries once, at class load, to create the native WebP transcoder by reflection and records
 * whether that succeeded.
 */
package zalsavel;

public final class WebpTranscoderLoader {
    private static WebpTranscoder transcoder = null;
    public static boolean loaded = false;

    // The transcoder is optional; it is loaded reflectively when present.
    static {
        try {
            transcoder = (WebpTranscoder) Class.forName("com.facebook.imagepipeline.nativecode.WebpTranscoderImpl").newInstance();
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }

    public static WebpTranscoder getTranscoder() {
        return transcoder;
    }
}
