/*
 * Shared consumer that ignores every value, for subscribe calls that need a handler but no action.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
