/*
 * Registers the app's native bridge modules with React Native. createNativeModules builds a new
 * instance of each listed bridge class for the given ReactApplicationContext. createViewManagers
 * supplies none, so this package adds no native views.
 */
package zalsavel;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zalsavel.mangarock.android.reactnative.bridge.AndroidPackageBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.ApplyFacebookAdsBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.ForYouContainerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAnswerEventBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAppConfigBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAppNotificationBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeContainerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeEmailBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeFileSystemBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeFirebaseAnalyticsBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieChapterBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeLinkHandlerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeUtilsBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.ReviewModeBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MangaReactPackage implements ReactPackage {
    /**
     * React Native calls this to learn which Java modules to expose to JavaScript, passing the
     * application context that every bridge receives in its constructor.
     */
    @Override
    public final List<NativeModule> createNativeModules(final ReactApplicationContext reactApplicationContext) {
        // Each call creates new instances of all 22 bridges. Arrays.asList gives a fixed-size
        // list, so callers cannot add or remove entries from it. To add a module, append its
        // constructor call here.
        return Arrays.asList(
                new MCLBridgeModuleBridge(reactApplicationContext),
                new NativeAccountManagerBridge(reactApplicationContext),
                new NativeImagePickerBridge(reactApplicationContext),
                new NativeEmailBridge(reactApplicationContext),
                new NativeContainerBridge(reactApplicationContext),
                new NativeMangaDataManagerBridge(reactApplicationContext),
                new NativeLinkHandlerBridge(reactApplicationContext),
                new NativeFirebaseAnalyticsBridge(reactApplicationContext),
                new NativeBranchSDKBridge(reactApplicationContext),
                new NativeAppConfigBridge(reactApplicationContext),
                new NativeAppNotificationBridge(reactApplicationContext),
                new NativeReportIssueSupportBridge(reactApplicationContext),
                new NativeFileSystemBridge(reactApplicationContext),
                new ForYouContainerBridge(reactApplicationContext),
                new ApplyFacebookAdsBridge(reactApplicationContext),
                new AndroidPackageBridge(reactApplicationContext),
                new ReviewModeBridge(reactApplicationContext),
                new NativeAnswerEventBridge(reactApplicationContext),
                new NativeBetaProgramBridge(reactApplicationContext),
                new NativeZenDeskBridge(reactApplicationContext),
                new NativeUtilsBridge(reactApplicationContext),
                new NativeIndieChapterBridge(reactApplicationContext));
    }

    /**
     * React Native asks this for native UI components; none are registered.
     */
    @Override
    public final List<ViewManager> createViewManagers(final ReactApplicationContext reactApplicationContext) {
        // Each call returns a new, empty, modifiable ArrayList, so changes to one result do not
        // carry over.
        return new ArrayList<ViewManager>();
    }
}
