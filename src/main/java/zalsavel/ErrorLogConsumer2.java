/*
 * Stateless RxJava Consumer that casts each error it receives to Throwable and passes it to
 * MangaPopupMenu.logLoadError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer2 implements Consumer {
  public static final ErrorLogConsumer2 INSTANCE = new ErrorLogConsumer2();

  public ErrorLogConsumer2() {
  }

  @Override
  public final void accept(Object throwable) {
    MangaPopupMenu.logLoadError((Throwable) throwable);
  }
}
