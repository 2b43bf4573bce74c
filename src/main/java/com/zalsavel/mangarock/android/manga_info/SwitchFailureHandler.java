/*
 * Error consumer for a failed source switch: it tells the listener, if one was given, and then
 * logs the throwable at error level.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;

final class SwitchFailureHandler<T> implements Consumer {
    final MangaInfoViewModel.Listener listener;

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable)object;
        MangaInfoViewModel.Listener listener = this.listener;
        if (listener != null) {
            listener.onSwitchFailed();
        }
        // The log is written even when there is no listener.
        MangaInfoViewModel.getLogger().error(throwable, "switch source failed.");
    }

    SwitchFailureHandler(MangaInfoViewModel.Listener listener) {
        this.listener = listener;
    }
}
