/*
 * Package-private Callable behind MangaSettingsRepository.getSpecificCount that looks up a manga's
 * MangaSettings row through the repository's model and returns its webtton value as an Integer.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSettings;

import java.util.concurrent.Callable;

final class MangaSettingsCallable implements Callable {

    private final MangaSettingsRepository repository;

    private final int mangaId;

    public MangaSettingsCallable(MangaSettingsRepository repository, int mangaId) {
        this.repository = repository;
        this.mangaId = mangaId;
    }

    // Returns the stored webtoon setting, or -1 when the manga has no settings yet.
    @Override
    public final Object call() {
        Object obj;
        MangaSettingsRepository settingsRepository = this.repository;
        int id = this.mangaId;
        // The lookup uses the boxed id; a null result means no row exists for this manga.
        MangaSettings mangaSettings = settingsRepository.model.getById(Integer.valueOf(id), MangaSettings.class);
        // saveWebtoonSetting writes only 1 or 0, so -1 cannot be mistaken for a value it stored.
        if (mangaSettings == null) {
            obj = Integer.valueOf(-1);
        } else {
            obj = Integer.valueOf(mangaSettings.webtton);
        }
        return obj;
    }
}
