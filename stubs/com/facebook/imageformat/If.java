// Stand-in for Fresco's image formats, part of the React Native host (no JS engine here). The app's
// image code names the format type If, with If.ˊ the format that could not be told.
package com.facebook.imageformat;

public class If extends ImageFormat {
    public static final If ˊ = new If("UNKNOWN");

    public If(String name) {
        super(name);
    }
}
