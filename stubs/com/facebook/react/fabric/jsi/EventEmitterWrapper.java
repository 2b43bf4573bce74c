// Stand-in for React Native (no JS engine here): the handle of a view's JS event emitter. There is
// no JS side, so it holds nothing.
package com.facebook.react.fabric.jsi;

public class EventEmitterWrapper {
}
