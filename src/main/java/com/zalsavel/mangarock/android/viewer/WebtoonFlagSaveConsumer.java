/*
 * On each value, marks the chapter locked on the presenter held by its WebtoonFlagConsumer. It
 * then asks that presenter to observe reader info again with true.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class WebtoonFlagSaveConsumer<T> implements Consumer {
    final WebtoonFlagConsumer outer;

    WebtoonFlagSaveConsumer(WebtoonFlagConsumer webtoonFlagConsumer) {
        this.outer = webtoonFlagConsumer;
    }

    @Override
    public final void accept(Object obj) {
        // The lock is set before observeReaderInfo runs, so that call already sees chapterLocked
        // as true.
        this.outer.presenter.chapterLocked = true;
        this.outer.presenter.observeReaderInfo(true);
    }
}
