// Stand-in for React Native (no JS engine here): makes the plain Java maps and arrays that stand
// for the bridge's native ones.
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
