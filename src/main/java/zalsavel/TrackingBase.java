/*
 * Base for an ad tracking unit. Subclasses implement prepare, display and dispose and maintain the
 * loaded flag and count, while trackOnce reports the unit's key to the listener.
 */
package zalsavel;

public abstract class TrackingBase {
  protected boolean loaded;
  protected String trackingId;
  protected String trackingType;
  protected String trackingSource;
  protected AdEventListener listener;

  protected int count;

  protected boolean tracked = false;

  public TrackingBase(String trackingId, String trackingType, String trackingSource,
                      AdEventListener listener) {
    this.trackingId = trackingId;
    this.trackingType = trackingType;
    this.trackingSource = trackingSource;
    this.listener = listener;
  }

  public abstract void prepare();

  public abstract void display();

  public abstract void dispose();

  public boolean isLoaded() {
    return loaded;
  }

  public final int getCount() {
    return count;
  }

  public final void resetCount() {
    count = 0;
  }

  /**
   * Fires at most one event per instance. tracked is set even when listener is null, so with no
   * listener nothing is ever reported.
   */
  protected final void trackOnce() {
    if (!tracked && listener != null) {
      listener.onEvent(AdUtils.buildKey(trackingId, trackingType, trackingSource));
    }
    tracked = true;
  }

}
