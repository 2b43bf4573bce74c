// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

/** Ad controller holding the click listener. */
public class zzab {
  public final ClickListener ˊ = new ClickListener();

  public static final class ClickListener {
    /** Reports a click to the remote listener; nothing listens. */
    public void onAdClicked() throws RemoteException {
    }
  }
}
