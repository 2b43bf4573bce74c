/*
 * Provides one shared, stateless RxJava Consumer whose accept discards its argument, for
 * subscriptions that need a no-op callback.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel;

import io.reactivex.functions.Consumer;

// Consumer that ignores the emitted value.
public final class YouMightLikeViewModel$1<T> implements Consumer {
    public static final YouMightLikeViewModel$1 INSTANCE = new YouMightLikeViewModel$1<>();

    @Override
    public final void accept(Object o) {
    }

    YouMightLikeViewModel$1() {
    }
}
