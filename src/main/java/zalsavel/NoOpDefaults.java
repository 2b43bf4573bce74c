package zalsavel;

/**
 * Registers no default values.
 */
public final class NoOpDefaults extends CachedPrefs implements BasicPrefs {
  @Override
  protected final void initDefaults() {
  }

}
