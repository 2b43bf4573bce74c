/*
 * An RxJava Consumer whose accept does nothing; loadModels uses its shared instance to drop stream
 * errors.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.functions.Consumer;

final class DiscardConsumer<T> implements Consumer<T> {

  @Override
  public void accept(T ignored) {
    // discard
  }

  public static final DiscardConsumer INSTANCE = new DiscardConsumer();
}
