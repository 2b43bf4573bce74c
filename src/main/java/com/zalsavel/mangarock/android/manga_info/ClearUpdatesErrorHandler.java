/*
 * Error consumer, shared through its single INSTANCE, that logs a failure to clear new updates at
 * info level, prefixed with "clearNewUpdates ", and swallows the error.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;

final class ClearUpdatesErrorHandler<T> implements Consumer {
    public static final ClearUpdatesErrorHandler INSTANCE = new ClearUpdatesErrorHandler();

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable)object;
        MangaInfoViewModel.getLogger().info(new StringBuilder("clearNewUpdates ").append(throwable).toString(), new Object[0]);
    }

    ClearUpdatesErrorHandler() {
    }
}
