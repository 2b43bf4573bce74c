/*
 * An RxJava Consumer that ignores each value; onViewCreated uses its shared instance as an error
 * handler.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<T> {

  public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

  @Override
  public void accept(T t) {
  }
}
