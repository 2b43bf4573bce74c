/*
 * Computes, once when the class loads, a set of static flags that tell callers which platform
 * features the running device offers. Most flags compare Build.VERSION.SDK_INT against a version
 * code, and several thresholds are tested by more than one flag; flags that test the same
 * threshold in the same way hold the same value. The other flags probe the framework by reflection
 * through three private helpers, and the static block combines four such probes into the face
 * detection flag. Nothing in this class recomputes a flag after initialization.
 */
package zalsavel;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.View;

public final class DeviceFeatures {
  /**
   * True on Lollipop (API 21) and later, so on an API 19 device it is false.
   */
  public static boolean sdkAtLeast21A = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
  public static final boolean sdkAtLeast24 = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
  public static final boolean sdkAtLeast23A = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
  public static final boolean sdkAtLeast23B = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
  public static final boolean sdkAtLeast21B = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
  public static boolean sdkAtLeast17 = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
  /**
   * The exact complement of sdkAtLeast19: on API 18 this flag is true and sdkAtLeast19 is false,
   * and on API 19 the reverse holds.
   */
  public static final boolean sdkBelow19 = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT;
  public static final boolean sdkAtLeast19 = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
  public static final boolean sdkAtLeast11A = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast16A = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
  public static final boolean sdkAtLeast14A = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  /**
   * These reflection probes look for View constants, and a false result means getDeclaredField
   * found no such field declared on View itself.
   */
  public static final boolean hasLayoutStableFlag = hasDeclaredField(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
  public static final boolean hasHideNavigationFlag = hasDeclaredField(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
  /**
   * Probes the WIDTH column constant on MediaStore.MediaColumns in the same way.
   */
  public static final boolean hasMediaWidthColumn = hasDeclaredField(MediaStore.MediaColumns.class, "WIDTH");
  /**
   * Unlike the other version flags this is an equality test, so it is true only on API 16 and
   * false on 17 and later.
   */
  public static boolean sdkIs16 = android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN;
  public static final boolean sdkAtLeast16B = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
  public static final boolean sdkAtLeast11B = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast16C = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
  /**
   * SurfaceTexture is looked up by name, so this yields false rather than throwing if that class
   * cannot be loaded. The two int parameter types must match setDefaultBufferSize(int, int)
   * exactly.
   */
  public static final boolean hasSurfaceTextureBufferSize = hasClassMethod("android.graphics.SurfaceTexture", "setDefaultBufferSize", Integer.TYPE, Integer.TYPE);
  public static final boolean hasSurfaceTextureRelease = hasClassMethod("android.graphics.SurfaceTexture", "release");
  public static final boolean sdkAtLeast11C = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast12A = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1;
  public static final boolean sdkAtLeast16D = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
  public static final boolean sdkAtLeast11D = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast11E = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  /**
   * True when View itself declares setSystemUiVisibility with a single int parameter.
   */
  public static final boolean hasSetSystemUiVisibility = hasDeclaredMethod(View.class, "setSystemUiVisibility", Integer.TYPE);
  /**
   * Has no initializer so that the static block below can assign it exactly once, after its probes
   * have run.
   */
  public static final boolean hasFaceDetection;
  /**
   * True when DevicePolicyManager declares getCameraDisabled taking a ComponentName.
   */
  public static final boolean hasCameraDisabledPolicy = hasDeclaredMethod(DevicePolicyManager.class, "getCameraDisabled", ComponentName.class);
  public static final boolean sdkAtLeast16E = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
  public static final boolean sdkAtLeast14B = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  public static final boolean sdkAtLeast11F = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast14C = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  public static final boolean sdkAtLeast14D = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  public static final boolean sdkAtLeast14E = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  public static final boolean sdkAtLeast11G = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast11H = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast17A = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
  public static final boolean sdkAtLeast11I = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast11J = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast11K = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast16F = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
  public static final boolean sdkAtLeast11L = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast11M = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast17B = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
  public static final boolean sdkAtLeast11N = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast14F = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  public static final boolean sdkAtLeast12B = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1;
  public static final boolean sdkAtLeast16G = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;

  static {
    // Starts false, so a failure anywhere in the probes leaves face detection reported as absent.
    boolean faceDetection = false;
    // Class.forName throws when the face detection listener type is missing.
    try {
      // All four methods must be present. The listener interface is passed as the parameter type,
      // so setFaceDetectionListener must take exactly that type.
      if (hasDeclaredMethod(Camera.class, "setFaceDetectionListener", Class.forName("android.hardware.Camera$FaceDetectionListener"))
              && hasDeclaredMethod(Camera.class, "startFaceDetection")
              && hasDeclaredMethod(Camera.class, "stopFaceDetection")
              && hasDeclaredMethod(Camera.Parameters.class, "getMaxNumDetectedFaces")) {
        faceDetection = true;
      } else {
        faceDetection = false;
      }
    } catch (Throwable e) {
    }
    // Assigned after the try so that the final field is set on every path, including when the
    // catch absorbs an error.
    hasFaceDetection = faceDetection;
  }

  /**
   * Returns true unless getDeclaredField throws NoSuchFieldException. Only fields declared on
   * pclass itself count, not inherited ones.
   */
  private static boolean hasDeclaredField(Class<?> pclass, String s) {
    boolean found = true;

    try {
      pclass.getDeclaredField(s);
    } catch (NoSuchFieldException e) {
      found = false;
    }

    return found;
  }

  /**
   * Catches any Throwable, so a missing class, a missing method or a linkage error all give false.
   */
  private static boolean hasClassMethod(String className, String methodName, Class<?>... parameterTypes) {
    boolean found = true;

    try {
      Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
    } catch (Throwable e) {
      found = false;
    }

    return found;
  }

  /**
   * Works like hasDeclaredField but for methods. parameterTypes must match the declared signature
   * exactly, and with no types given it looks for the no-argument overload. Only
   * NoSuchMethodException turns into false.
   */
  private static boolean hasDeclaredMethod(Class<?> pclass, String methodName, Class<?>... parameterTypes) {
    boolean found = true;

    try {
      pclass.getDeclaredMethod(methodName, parameterTypes);
    } catch (NoSuchMethodException e) {
      found = false;
    }

    return found;
  }
}
