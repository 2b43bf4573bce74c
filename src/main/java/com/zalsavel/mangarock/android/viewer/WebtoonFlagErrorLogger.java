/*
 * Shared consumer that logs, at info level, a failure to save the auto-detected webtoon flag with
 * the error's string form. The error goes no further after logging.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class WebtoonFlagErrorLogger<T> implements Consumer {
    public static final WebtoonFlagErrorLogger INSTANCE = new WebtoonFlagErrorLogger();

    WebtoonFlagErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        ViewerPresenter.getClassLogger().info("Fail to save auto detect webtoon " + error, new Object[0]);
    }
}
