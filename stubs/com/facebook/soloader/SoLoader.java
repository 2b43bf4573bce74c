// Stand-in for SoLoader, part of the React Native host (no JS engine here): there are no native
// libraries to load on the JVM, so init does nothing.
package com.facebook.soloader;

import android.content.Context;

public final class SoLoader {
    private SoLoader() {
    }

    public static void init(Context context, boolean nativeExopackage) {
    }
}
