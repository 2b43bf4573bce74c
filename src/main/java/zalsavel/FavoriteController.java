/*
 * Record store for Favorite entries that also fetches the LibraryDao from createStore during init.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;

public abstract class FavoriteController extends BaseRecordStore<Favorite, RecordSpec> {

    protected LibraryDao libraryDao;

    public FavoriteController() {
        super(Favorite.class);
    }

    @Override
    public final void init() {
        super.init();
        ServiceContainer recordSpec = createStore();
        // libraryDao stays null until init has run, so subclasses must not use it before then.
        libraryDao = recordSpec.getLibraryDao();
    }

    public Favorite getFavorite(int id) {
        return store.getById(Integer.valueOf(id), Favorite.class);
    }
}
