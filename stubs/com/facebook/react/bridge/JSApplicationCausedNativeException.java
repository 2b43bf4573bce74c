// Stand-in for React Native (no JS engine here): an error in native code caused by what JS sent.
package com.facebook.react.bridge;

public class JSApplicationCausedNativeException extends RuntimeException {
    public JSApplicationCausedNativeException(String message) {
        super(message);
    }

    public JSApplicationCausedNativeException(String message, Throwable cause) {
        super(message, cause);
    }
}
