/*
 * Preferences holder whose initDefaults registers nothing, so it sets no default values.
 */
package zalsavel;

public final class NoOpDefaults extends CachedPrefs implements RecordMarkerA {
  @Override
  protected final void initDefaults() {
  }

}
