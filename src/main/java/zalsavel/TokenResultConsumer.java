/*
 * Result callback of the token update chain: true logs success and sets the push registration flag
 * in PushTokenManager's preferences, while false only logs and leaves the flag unchanged.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class TokenResultConsumer implements Consumer {
  private final PushTokenManager owner;

  @Override
  public final void accept(Object obj) {
    if (((Boolean) obj).booleanValue()) {
      PushTokenManager.logger.debug("update new token no error", new Object[0]);
      owner.preferences.putBoolean("user-register-firebase-push", true);
      return;
    }
    PushTokenManager.logger.debug("update new token failed", new Object[0]);
  }

  public TokenResultConsumer(PushTokenManager pushTokenManager) {
    owner = pushTokenManager;
  }
}
