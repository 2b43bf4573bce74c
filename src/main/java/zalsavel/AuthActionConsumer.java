package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Same inputs as AuthRunnableConsumer, but the decision is left to SessionStep.completeOrError.
 */
final class AuthActionConsumer extends Object implements Consumer {

  public AuthActionConsumer(Runnable runnable, ApiErrorHandler handler) {
    this.action = runnable;
    this.listener = handler;
  }

  @Override
  public final void accept(Object obj) {
    SessionStep.completeOrError(this.action, this.listener, (Boolean) obj);
  }

  private final ApiErrorHandler listener;
  private final Runnable action;

}
