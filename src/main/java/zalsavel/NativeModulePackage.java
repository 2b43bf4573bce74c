package zalsavel;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the indie-comics module ("NativeIndie") that MangaReactPackage leaves out; no views.
 */
public final class NativeModulePackage implements ReactPackage {

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NativeIndieBridge(reactContext));
        return modules;
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
