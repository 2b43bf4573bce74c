package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

/**
 * Shows the force-used dialog naming the emitted source. Its action resumes readNowAt for the
 * captured pos and category.
 */
final class CategorySourceConsumer implements Consumer {
    private final MangaSourceInterceptor owner;
    private final int index;
    private final int index1;

    public CategorySourceConsumer(MangaSourceInterceptor owner, int index, int i1) {
        this.owner = owner;
        this.index = index;
        this.index1 = i1;
    }

    @Override
    public final void accept(Object obj) {
        MangaSourceInterceptor owner = this.owner;
        int index = this.index;
        int index1 = this.index1;
        ForceUsedDialogs.showForceUsedBrokenChapterDialog((BaseActivity) owner.context, ((MangaSource) obj).getSourceName(), new SourceCategoryRunnable(owner, index, index1));
    }
}
