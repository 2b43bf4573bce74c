// Stand-in for React Native (no JS engine here): the manager of the root views React draws into.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public class RootViewManager extends ViewGroupManager<ViewGroup> {
    @Override
    public String getName() {
        return "RootView";
    }
}
