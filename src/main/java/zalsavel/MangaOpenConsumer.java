/*
 * Success callback for the manga lookup in SourceOpenConsumer. It ends the loading state, then
 * refreshes the source screen when no usable manga came back, or else opens MangaInfoActivity for
 * it.
 */
package zalsavel;

import android.content.Intent;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import io.reactivex.functions.Consumer;
import java.io.Serializable;

final class MangaOpenConsumer implements Consumer {
    private final BaseActivity activity;

    public MangaOpenConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity miActivity = this.activity;
        Manga miManga = (Manga) obj;
        if (!miActivity.isFinishing()) {
            DialogHelper.dismissProgressDialog();
            miActivity.setRequestedOrientation(miActivity.initOrientation);
        }
        // A null Manga, or a series id of zero or below, counts as not found, and the activity
        // must then be a MainSourceActivity for the refresh cast.
        if (miManga == null || miManga.getMrsSeriesMid() <= 0) {
            ((MainSourceActivity) miActivity).refreshSource();
            return;
        }
        // Alternating key/value pairs for MiscUtils.toBundle: manga_id maps to the series id, and
        // location-tracking maps to discover_all.
        Serializable[] serializableArr = new Serializable[]{"manga_id", miManga.getMrsSeriesMid(), "location-tracking", "discover_all"};
        Intent intent = new Intent(miActivity, MangaInfoActivity.class);
        intent.putExtras(MiscUtils.toBundle(serializableArr));
        miActivity.startActivity(intent);
    }
}
