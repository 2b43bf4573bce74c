/*
 * BaseRxActivity form of MangaLoadConsumer: casts each emitted value to Manga and builds the
 * licensed notice, using the activity as lifecycle provider and a MangaAvailabilityDialogs$4
 * listener that finishes only when shouldFinish is set.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {

    public ResultConsumer(final MangaAvailabilityDialogs manager, final BaseRxActivity activity, final boolean shouldFinish) {
        this.manager = manager;
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void accept(final Object o) {
        manager.showLicensedDialog(activity, activity, (Manga) o, new MangaAvailabilityDialogs$4(manager, shouldFinish, activity));
    }

    private final MangaAvailabilityDialogs manager;
    private final BaseRxActivity activity;
    private final boolean shouldFinish;

}
