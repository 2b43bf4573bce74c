// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public final class NativeRendererHelper {
  private NativeRendererHelper() {
  }

  /** Sets the text when both the view and the text are present. */
  public static void addTextView(TextView textView, String contents) {
    if (textView != null && contents != null) {
      textView.setText(contents);
    }
  }

  /** Would load the privacy icon; nothing is fetched (no network). */
  public static void addPrivacyInformationIcon(ImageView privacyIcon, String imageUrl,
      String clickThroughUrl) {
  }

  /** Sets text extras into the views bound to their keys. */
  public static void updateExtras(View mainView, Map<String, Integer> extrasIds,
      Map<String, Object> extras) {
    if (mainView == null || extrasIds == null || extras == null) {
      return;
    }
    for (Map.Entry<String, Integer> entry : extrasIds.entrySet()) {
      View view = mainView.findViewById(entry.getValue());
      Object value = extras.get(entry.getKey());
      if (view instanceof TextView && value instanceof String) {
        ((TextView) view).setText((String) value);
      }
    }
  }
}
