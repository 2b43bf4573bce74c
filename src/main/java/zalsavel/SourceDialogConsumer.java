/*
 * Success callback that shows the force-used warning dialog for the given MangaSource, with its
 * logo, a broken-chapter title and a message naming the source. One action opens the switch-source
 * flow through ErrorRetryRunnable for the captured index. The other wraps the captured Runnable in
 * NullSafeRunnable, so a null one does nothing.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class SourceDialogConsumer implements Consumer {
    private final BaseActivity activity;
    private final int index;
    private final Runnable runnable;

    public SourceDialogConsumer(BaseActivity activity, int index, Runnable runnable) {
        this.activity = activity;
        this.index = index;
        this.runnable = runnable;
    }

    @Override
    public final void accept(Object o) {
        BaseActivity activity = this.activity;
        int index = this.index;
        Runnable runnable = this.runnable;
        MangaSource source = (MangaSource) o;
        ForceUsedDialogs.showForceUsedWarningDialog(activity, source.getLogo(), activity.getString(R.string.force_used_chapter_broken_title), activity.getString(R.string.force_used_chapter_broken_message, new Object[]{source.getSourceName()}), new ErrorRetryRunnable(activity, index), new NullSafeRunnable(runnable), null);
    }
}
