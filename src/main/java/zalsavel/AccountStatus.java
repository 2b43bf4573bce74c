/*
 * Interface pairing a title and visibility flag with two Boolean Observable streams.
 */
package zalsavel;

import io.reactivex.Observable;

public interface AccountStatus {
  String getTitle();

  Observable<Boolean> observeEnabled();

  Observable<Boolean> observeLoggedIn();

  boolean isVisible();
}
