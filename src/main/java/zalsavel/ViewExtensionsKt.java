/*
 * Inflates a layout using the parent's context and layout params, and ignores the attachToRoot and
 * mask arguments.
 */
package zalsavel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewExtensionsKt {
  public static View inflate(ViewGroup receiver, int layoutRes, boolean attachToRoot,
      int mask) {
    // Always inflates without attaching to the root.
    View view = LayoutInflater.from(receiver.getContext()).inflate(layoutRes, receiver, false);
    return view;
  }
}
