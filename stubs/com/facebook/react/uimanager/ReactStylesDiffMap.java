// Stand-in for React Native (no JS engine here): the props JS sent for one view update.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableMap;

public class ReactStylesDiffMap {
    public final ReadableMap props;

    public ReactStylesDiffMap(ReadableMap props) {
        this.props = props;
    }
}
