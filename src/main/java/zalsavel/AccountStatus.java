package zalsavel;

/**
 * Enabled and logged-in states are streams; title and visibility are read synchronously.
 */
public interface AccountStatus {
  String getTitle();

  Observable2<Boolean> observeEnabled();

  Observable2<Boolean> observeLoggedIn();

  boolean isVisible();
}
