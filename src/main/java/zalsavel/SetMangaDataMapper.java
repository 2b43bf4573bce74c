/*
 * Last step of the loadAutoDeleteData stream: stores the MangaSpecificData from AutoDeleteCombiner
 * in the presenter's volatile field, where checkAutoDeleteData reads it, and always emits true.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import io.reactivex.functions.Function;

final class SetMangaDataMapper implements Function<MangaSpecificData, Boolean> {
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
