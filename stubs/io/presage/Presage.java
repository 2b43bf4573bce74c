// Stand-in for Ogury (Presage): no ads are served here; every request ends in no-fill.
package io.presage;

import android.content.Context;

public final class Presage {
  private static final Presage INSTANCE = new Presage();

  private Presage() {
  }

  public static Presage getInstance() {
    return INSTANCE;
  }

  /** Succeeds and does nothing. */
  public void start(String appId, Context context) {
  }
}
