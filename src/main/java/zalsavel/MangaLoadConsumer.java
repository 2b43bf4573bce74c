/*
 * Rx consumer that casts each emitted value to Manga and builds the licensed notice for it,
 * passing the BaseActivity both as host and as lifecycle provider, with a
 * MangaAvailabilityDialogs$3 listener that finishes the activity only if shouldFinish.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class MangaLoadConsumer implements Consumer {

    public MangaLoadConsumer(final MangaAvailabilityDialogs manager, final BaseActivity activity, final boolean shouldFinish) {
        this.manager = manager;
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void accept(final Object o) {
        manager.showLicensedDialog(activity, activity, (Manga) o, new MangaAvailabilityDialogs$3(manager, shouldFinish, activity));
    }

    private final MangaAvailabilityDialogs manager;
    private final BaseActivity activity;
    private final boolean shouldFinish;

}
