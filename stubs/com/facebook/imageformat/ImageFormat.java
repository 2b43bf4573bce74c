// Stand-in for Fresco's image formats, part of the React Native host (no JS engine here): an image
// format, compared by identity; UNKNOWN is the format that could not be told.
package com.facebook.imageformat;

public class ImageFormat {
    public static final ImageFormat UNKNOWN = new ImageFormat("UNKNOWN");

    private final String name;

    public ImageFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Tells from the first bytes of an image whether it is in one format. */
    public interface FormatChecker {
    }
}
