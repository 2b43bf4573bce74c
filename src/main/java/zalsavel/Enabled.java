package zalsavel;

/**
 * A {@link FeatureFlag} implementation which is always enabled
 */
public class Enabled extends FeatureFlag {

  /**
   * Always returns true, whatever the configuration.
   */
  @Override
  public final boolean isEnabled() {
    return true;
  }
}
