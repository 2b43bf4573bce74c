// Stand-in for React Native (no JS engine here): makes and updates one kind of native view for JS.
// With no JS there are no props to apply, so updates change nothing by default.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    public void updateProperties(T viewToUpdate, ReactStylesDiffMap props) {
    }

    public void onDropViewInstance(T view) {
    }
}
