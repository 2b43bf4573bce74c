/*
 * Shared do-nothing RxJava consumer, used to ignore the values an observable emits.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal;

import io.reactivex.functions.Consumer;

final class EmptyConsumer<T> implements Consumer {

    public final static EmptyConsumer INSTANCE = new EmptyConsumer();

    @Override
    public final void accept(Object it) {}
}
