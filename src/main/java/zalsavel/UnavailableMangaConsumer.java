package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * Receives the manga looked up after an "unavailable" error. A removed manga gets the removed
 * notice; otherwise the activity is finished when shouldFinish is set.
 */
public final class UnavailableMangaConsumer implements Consumer<Manga> {
    private final MangaAvailabilityDialogs dialogs;
    private final BaseActivity activity;
    private final boolean shouldFinish;

    public UnavailableMangaConsumer(MangaAvailabilityDialogs dialogs, BaseActivity activity, boolean shouldFinish) {
        this.dialogs = dialogs;
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void accept(Manga manga) {
        if (manga.removed) {
            dialogs.showRemovedDialog(activity, activity, manga, new MangaAvailabilityDialogs.RemovedDialogListener(dialogs, activity));
        } else if (shouldFinish) {
            activity.finish();
        }
    }
}
