package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Same inputs as AuthRunnableConsumer, and the decision is left to it.
 */
final class AuthActionConsumer extends Object implements Consumer {

  public AuthActionConsumer(Runnable runnable, ApiErrorHandler handler) {
    this.action = runnable;
    this.listener = handler;
  }

  @Override
  public final void accept(Object obj) {
    new AuthRunnableConsumer(this.action, this.listener).accept(obj);
  }

  private final ApiErrorHandler listener;
  private final Runnable action;

}
