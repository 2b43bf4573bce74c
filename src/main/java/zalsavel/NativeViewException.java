/*
 * Exception that React Native treats as caused by JavaScript, optionally carrying the View
 * involved and the underlying cause.
 */
package zalsavel;

import android.view.View;

import com.facebook.react.bridge.JSApplicationCausedNativeException;

public class NativeViewException extends JSApplicationCausedNativeException {
  private View view;

  public NativeViewException(String msg) {
    super(msg);
  }

  public NativeViewException(String msg, View view, Throwable cause) {
    super(msg, cause);
    this.view = view;
  }
}
