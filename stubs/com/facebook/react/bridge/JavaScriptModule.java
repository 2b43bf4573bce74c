// Stand-in for React Native (no JS engine here): an interface whose calls go to JS. With no JS
// here, ReactContext.getJSModule hands out a proxy that only records the calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
