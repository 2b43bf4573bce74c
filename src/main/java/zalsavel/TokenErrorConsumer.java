package zalsavel;

final class TokenErrorConsumer implements Consumer2 {
  public static final TokenErrorConsumer INSTANCE = new TokenErrorConsumer();

  @Override
  public final void accept(Object obj) {
    // Errors are only logged, and the registration flag stays unset.
    PushTokenManager.logger.info("update new token got error " + obj, new Object[0]);
  }

  public TokenErrorConsumer() {
  }
}
