// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

/** Base ad manager. */
public class zza {
  /** Listeners of the manager. */
  public final zzbw ˊ = new zzbw();

  /** Reports an ad event; nothing listens. */
  public void zzb(Object event) {
  }

  /** Listeners of an ad manager; none is set, so nothing is reported. */
  public static final class zzbw {
    public EventListener ˏॱ;
    public EventListener ॱॱ;
    public EventListener ʻ;
  }

  /** One listener slot. */
  public interface EventListener {
    void ˊ(Object event) throws RemoteException;

    void ॱ(Object event) throws RemoteException;

    void ˏ(Object event) throws RemoteException;
  }
}
