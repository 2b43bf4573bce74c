/*
 * Consumer, shared as INSTANCE, that discards every value it receives.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object object) {
    }

    NoOpConsumer() {
    }
}
