/*
 * Deferred reload that ErrorRetryRunnable gives to the switch-source dialog. When run, it calls
 * MangaSourceLoader.loadMangaList for the captured activity and index.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class ReloadRunnable implements Runnable {
    private final BaseActivity activity;
    private final int index;

    public ReloadRunnable(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        MangaSourceLoader.loadMangaList(this.activity, this.index);
    }
}
