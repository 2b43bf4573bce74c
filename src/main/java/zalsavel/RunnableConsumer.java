/*
 * An RxJava success consumer that casts each item to Boolean and passes it with its callback to
 * onSessionResult.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RunnableConsumer implements Consumer {

  private final Runnable callback;

  public RunnableConsumer(Runnable runnable) {
    callback = runnable;
  }

  @Override
  public final void accept(Object o) {
    ParseInitializer.onSessionResult(callback, (Boolean) o);
  }
}
