// Stand-in for React Native (no JS engine here): a Java object JS reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
