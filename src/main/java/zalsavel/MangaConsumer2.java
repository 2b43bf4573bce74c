/*
 * RxJava consumer that casts each emitted item to Manga and passes it with the held failed-chapter
 * fragment to DownloadFailedChapterFragment.openTroubleShooter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterFragment;
import io.reactivex.functions.Consumer;

public final class MangaConsumer2 implements Consumer {
    private final DownloadFailedChapterFragment fragment;

    public MangaConsumer2(DownloadFailedChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DownloadFailedChapterFragment.openTroubleShooter(this.fragment, (Manga) obj);
    }
}
