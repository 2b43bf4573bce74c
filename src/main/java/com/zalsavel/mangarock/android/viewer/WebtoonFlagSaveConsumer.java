package com.zalsavel.mangarock.android.viewer;

import zalsavel.Consumer2;

/**
 * Sets chapterLocked before re-observing reader info, so the refresh already sees the chapter
 * locked.
 */
final class WebtoonFlagSaveConsumer<T> implements Consumer2 {
    final WebtoonFlagConsumer outer;

    WebtoonFlagSaveConsumer(WebtoonFlagConsumer webtoonFlagConsumer) {
        this.outer = webtoonFlagConsumer;
    }

    @Override
    public final void accept(Object obj) {
        this.outer.presenter.chapterLocked = true;
        this.outer.presenter.observeReaderInfo(true);
    }
}
