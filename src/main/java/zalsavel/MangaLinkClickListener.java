/*
 * Dialog button listener that captures a manga, its slug and a chapter's id and slug, and opens
 * that title through BlacklistUtils.openMangaPage.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

public final class MangaLinkClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final Manga manga;
    private final String mangaSlug;
    private final int chapterId;
    private final String chapterSlug;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Reads only the manga's id at click time and ignores the dialog and the button index, so
        // every button wired to this listener acts the same.
        BlacklistUtils.openMangaPage(this.context, this.manga.getId(), this.mangaSlug, this.chapterId, this.chapterSlug);
    }

    public MangaLinkClickListener(Context context, Manga manga, String mangaSlug, int chapterId, String chapterSlug) {
        this.context = context;
        this.manga = manga;
        this.mangaSlug = mangaSlug;
        this.chapterId = chapterId;
        this.chapterSlug = chapterSlug;
    }
}
