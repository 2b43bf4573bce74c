/*
 * Shared stateless consumer that logs a page download error's message at info level through the
 * presenter's class logger. It neither rethrows nor recovers.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class DownloadErrorLogger<T> implements Consumer {
    public static final DownloadErrorLogger INSTANCE = new DownloadErrorLogger();

    DownloadErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        ViewerPresenter.getClassLogger().info("onDownloadPageError exception " + error.getMessage(), new Object[0]);
    }
}
