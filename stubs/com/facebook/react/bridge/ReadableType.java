// Stand-in for React Native (no JS engine here): the kinds of value a bridge map or array holds.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
