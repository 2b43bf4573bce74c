/*
 * Reacts to a manga from the repository. When it is non-null and flagged removed, it shows the
 * availability helper's removed dialog on the activity with a result listener. A null manga or one
 * that is not removed is ignored.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import io.reactivex.functions.Consumer;
import zalsavel.MangaAvailabilityDialogs;
import zalsavel.RemovedDialogResultListener;

final class RemovedMangaConsumer<T> implements Consumer {
    final ViewerActivity activity;

    RemovedMangaConsumer(ViewerActivity viewerActivity) {
        this.activity = viewerActivity;
    }

    @Override
    public final void accept(Object obj) {
        Manga manga = (Manga) obj;
        if (manga != null && manga.removed) {
            MangaAvailabilityDialogs instance = MangaAvailabilityDialogs.getInstance();
            // The activity is passed twice through its BaseRxActivity type, as the dialog's first
            // and second arguments.
            BaseRxActivity baseRxActivity = (BaseRxActivity) this.activity;
            if (manga.removed) {
                instance.showRemovedDialog(baseRxActivity, baseRxActivity, manga, new RemovedDialogResultListener(instance, baseRxActivity));
            }
        }
    }
}
