/*
 * Hands one mediation event from a list to a listener held under zzbb's ˊ field, choosing the
 * listener by the event's type and by which listener is non-null. For each delivered event it
 * records on adManager.ˎ whether more events follow this one, then passes the event's adapter info
 * to adManager.ˏ. When no branch matches, it calls adManager.ˊ(3, ...) with the same flag instead.
 */
package zalsavel;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbb;

import java.util.List;

/**
 * This class invokes callback methods depending upon the instance of {@link MediationEvent}.
 *
 * @see zzbb
 * @see MediationEvent
 */
public final class AdEventDispatcher implements Runnable {

  //******************************************************************************************************
  // Fields.
  //******************************************************************************************************
  
  private final zzbb adManager;
  private final MediationEvent event;
  private final int position;
  private final List allEvents;

  //******************************************************************************************************
  // Constructors.
  //******************************************************************************************************

  public AdEventDispatcher(zzbb adManager, MediationEvent event,
      int position, List allEvents) {
    this.adManager = adManager;
    this.event = event;
    this.position = position;
    this.allEvents = allEvents;
  }

  @Override public final void run() {
    try {
      // Branch order sets preference: an AdLoadedEvent goes to ˏॱ, wrapped by zzbb.ˏ, whenever
      // that listener exists, and goes to ॱॱ only otherwise; NativeAd2 follows the same pattern,
      // with ʻ as the fallback.
      if (event instanceof AdLoadedEvent && adManager.ˊ.ˏॱ != null) {
        // True unless this is the last entry: with three events, positions 0 and 1 give true and
        // position 2 gives false; an empty list makes size - 1 equal -1, so the flag is true.
        adManager.ˎ = position != allEvents.size() - 1;
        EventWrapper wrapper = zzbb.ˏ(event);
        adManager.ˊ.ˏॱ.ˊ(wrapper);
        adManager.ˏ(wrapper.getAdapterInfo());
      } else if (event instanceof AdLoadedEvent && adManager.ˊ.ॱॱ != null) {
        adManager.ˎ = position != allEvents.size() - 1;
        AdLoadedEvent loadedEvent = (AdLoadedEvent) event;
        adManager.ˊ.ॱॱ.ॱ(loadedEvent);
        adManager.ˏ(loadedEvent.getAdapterInfo());
      } else if (event instanceof NativeAd2 && adManager.ˊ.ˏॱ != null) {
        adManager.ˎ = position != allEvents.size() - 1;
        EventWrapper wrapper = zzbb.ˏ(event);
        adManager.ˊ.ˏॱ.ˊ(wrapper);
        adManager.ˏ(wrapper.getAdapterInfo());
      } else if (event instanceof NativeAd2 && adManager.ˊ.ʻ != null) {
        adManager.ˎ = position != allEvents.size() - 1;
        NativeAd2 nativeAd = (NativeAd2) event;
        adManager.ˊ.ʻ.ˏ(nativeAd);
        adManager.ˏ(nativeAd.getAdapterInfo());
      } else {
        adManager.ˊ(3, position != allEvents.size() - 1);
      }
    } catch (RemoteException e) {
      // A failed remote call is logged and swallowed, so run() ends normally and does not rethrow.
      Logger2.error("#007 Could not call remote method.", e);
    }
  }
}
