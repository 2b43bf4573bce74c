// Stand-in for Millennial Media: no ads are served here; every request ends in no-fill.
package com.millennialmedia;

import android.app.Application;

public final class MMSDK {
  private MMSDK() {
  }

  /** Succeeds and does nothing. */
  public static void initialize(Application application) throws MMException {
  }

  public static void setConsentRequired(boolean required) {
  }

  public static void setAppInfo(AppInfo info) throws MMException {
  }
}
