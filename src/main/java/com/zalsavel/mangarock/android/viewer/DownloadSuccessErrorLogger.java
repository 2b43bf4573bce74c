/*
 * Shared stateless consumer that logs an error's message at info level, labelled as an
 * onDownloadPageSuccess exception. The error goes no further after logging.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class DownloadSuccessErrorLogger<T> implements Consumer {
    public static final DownloadSuccessErrorLogger INSTANCE = new DownloadSuccessErrorLogger();

    DownloadSuccessErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        ViewerPresenter.getClassLogger().info("onDownloadPageSuccess exception " + error.getMessage(), new Object[0]);
    }
}
