// Stand-in for Google Mobile Ads: no ads are served here; every request ends in no-fill.
package com.google.android.gms.ads.internal;

/** Access to the ads runtime's shared services. */
public final class zzbv {
  private static final Settings SETTINGS = new Settings();

  private zzbv() {
  }

  /** Overlay service; nothing to prepare. */
  public static void zzld() {
  }

  /** Activity launcher service; nothing to prepare. */
  public static void zzlf() {
  }

  /** The runtime's settings holder. */
  public static Settings zzlj() {
    return SETTINGS;
  }

  public static final class Settings {
    private final AppSettings appSettings = new AppSettings();

    public AppSettings ˏॱ() {
      return appSettings;
    }
  }

  /** Takes the app settings JSON; no ads runtime reads it here. */
  public static final class AppSettings {
    public void ʻ(String json) {
    }
  }
}
