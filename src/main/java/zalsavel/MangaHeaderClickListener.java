/*
 * Holds a context and a manga so that a click on a header view is forwarded, together with the
 * clicked view, to MangaCustomHeaderHolder.onHeaderClicked.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.yml.MangaCustomHeaderHolder;

public final class MangaHeaderClickListener implements View.OnClickListener {
    private final Context context;
    private final Manga manga;

    public MangaHeaderClickListener(Context context, Manga manga) {
        this.context = context;
        this.manga = manga;
    }

    @Override
    public void onClick(View v) {
        MangaCustomHeaderHolder.onHeaderClicked(this.context, this.manga, v);
    }
}
