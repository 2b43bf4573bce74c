package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

/**
 * Stores the combined data on the presenter for checkAutoDeleteData; it always emits true.
 */
final class SetMangaDataMapper implements Function2<MangaSpecificData, Boolean> {
    private final MangaDownloadPresenter presenter;

    public SetMangaDataMapper(MangaDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Boolean apply(MangaSpecificData mangaSpecificData) {

        presenter.mangaSpecificData = mangaSpecificData;
        return true;
    }
}
