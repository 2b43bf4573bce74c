/*
 * React Native package that exposes one native module, ReactNativeLocalization built on the given
 * context, and no view managers.
 */
package zalsavel;

import com.babisoft.ReactNativeLocalization.ReactNativeLocalization;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocalizationPackage implements ReactPackage {
   
   @Override
   public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
      List<NativeModule> modules = new ArrayList<>();
      modules.add(new ReactNativeLocalization(reactContext));   
      return modules;
   }
   
   @Override
   public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
       // Arrays.asList() with no arguments yields an empty fixed-size list, so callers cannot add
       // to it.
       return Arrays.asList();
   }
}
