/*
 * Shared do-nothing RxJava consumer that HorizontalReader passes as its error handler, so errors
 * from the rescale are ignored.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer {

    public final static NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object it) {

    }
}
