package zalsavel;

/**
 * A flag that is on or off (Enabled is always on); written from that subclass.
 */
public abstract class FeatureFlag {
    public abstract boolean isEnabled();
}
