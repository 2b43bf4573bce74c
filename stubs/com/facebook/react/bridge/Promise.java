// Stand-in for React Native (no JS engine here): the answer a native module's method gives to JS.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
