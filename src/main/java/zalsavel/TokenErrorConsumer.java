/*
 * Error callback of the token update chain: it logs the error at info level and does nothing else;
 * one shared INSTANCE serves all callers.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class TokenErrorConsumer implements Consumer {
  public static final TokenErrorConsumer INSTANCE = new TokenErrorConsumer();

  @Override
  public final void accept(Object obj) {
    PushTokenManager.logger.info("update new token got error " + obj, new Object[0]);
  }

  public TokenErrorConsumer() {
  }
}
