package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.concurrent.Callable;

final class MangaSpecificDataCallable implements Callable {

    private final MangaSettingsRepository repository;

    private final MangaSpecificData specificData;

    private final int mangaId;

    public MangaSpecificDataCallable(MangaSettingsRepository repository, int mangaId, MangaSpecificData specificData) {
        this.repository = repository;
        this.mangaId = mangaId;
        this.specificData = specificData;
    }

    @Override
    public final Object call() {
        // A null specificData throws NullPointerException at toString. TRUE is returned whenever
        // updateSettings returns, so failures surface only as exceptions.
        this.repository.database.updateSettings(this.mangaId, this.specificData.toString());
        return Boolean.TRUE;
    }
}
