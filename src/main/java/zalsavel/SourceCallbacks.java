package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

/**
 * Callbacks between the forced-used presenters and their views.
 */
public interface SourceCallbacks {

    /**
     * Requests that BaseForcedUsedPresenter implements. Each one starts an asynchronous load, and
     * its result comes back to the view through SourceActionListener.
     */
    interface ItemListView {

        /**
         * Loads the source with the given id and hands it to the view together with the item.
         *
         * @param index id of the source to load
         * @param item  item the source is loaded for
         */
        void onPageLoaded(int index, MangaItem2 item);

        /**
         * Loads the manga behind the item.
         *
         * @param item item whose manga is loaded
         */
        void onItemAdded(MangaItem2 item);

        /**
         * Loads the forced source and makes it the current one.
         *
         * @param item item the source is switched for
         */
        void onItemRemoved(MangaItem2 item);
    }

    /**
     * Implemented by the view. BaseForcedUsedPresenter casts its view to this type, so a view that
     * does not implement it fails with ClassCastException on the first result.
     */
    interface SourceActionListener {

        /**
         * Called when the manga info could not be loaded.
         */
        void hideProgress();

        /**
         * Called when the manga info has been loaded.
         *
         * @param item item built from the loaded manga
         */
        void onMangaLoaded(MangaItem2 item);

        /**
         * Called when a requested source has been loaded.
         *
         * @param mangaSource the loaded source
         * @param item        item the source was loaded for
         */
        void onSourceLoaded(MangaSource mangaSource, MangaItem2 item);

        /**
         * Called when the new source could not be set.
         *
         * @param item item the source was requested for
         */
        void onSourceError(MangaItem2 item);

        /**
         * Called when the new source has been set as the current one.
         *
         * @param item item the source was requested for
         */
        void onSourceSwitched(MangaItem2 item);
    }
}
