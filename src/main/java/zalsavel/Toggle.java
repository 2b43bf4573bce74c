package zalsavel;

/**
 * Holds one flag that starts true; change it by writing enabled.
 */
public final class Toggle {
  public boolean enabled = true;

  // The argument is not used; the toggle always starts enabled
  public Toggle(boolean enabled) {
  }
}
