// Stand-in for React Native (no JS engine here): base of Java native modules.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
}
