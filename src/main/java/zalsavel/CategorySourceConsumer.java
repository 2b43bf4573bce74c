/*
 * Success callback for the default-source lookup in MangaSourceInterceptor.readNowAt. It shows the
 * broken-chapter dialog naming the loaded MangaSource, with a SourceCategoryRunnable that later
 * continues to the superclass readNowAt.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class CategorySourceConsumer implements Consumer {
    private final MangaSourceInterceptor owner;
    private final int pos;
    private final int category;

    public CategorySourceConsumer(MangaSourceInterceptor owner, int pos, int category) {
        this.owner = owner;
        this.pos = pos;
        this.category = category;
    }

    @Override
    public final void accept(Object obj) {
        MangaSourceInterceptor owner = this.owner;
        int pos = this.pos;
        int category = this.category;
        // owner.context must be a BaseActivity, or this cast throws ClassCastException before any
        // dialog appears.
        ForceUsedDialogs.showForceUsedBrokenChapterDialog((BaseActivity) owner.context, ((MangaSource) obj).getSourceName(), new SourceCategoryRunnable(owner, pos, category));
    }
}
