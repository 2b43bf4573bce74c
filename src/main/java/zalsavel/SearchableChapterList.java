/*
 * Character list model whose source filters its characters by the title text of its view, or gives
 * an empty response when it has no characters.
 */
package zalsavel;

import android.text.TextUtils;

import io.reactivex.Observable;
import java.util.ArrayList;

public final class SearchableChapterList extends CharacterListModel {

    public SearchableChapterList(PresenterContract.PresenterView<PresenterContract.Presenter> presenterView) {
        super(presenterView);
    }

    @Override
    public final Observable<ChapterListResponse> fetchSource() {
        // A null or empty character list goes straight to EmptySearchResult.
        if (this.characters != null && this.characters.size() != 0) {
            return Observable.fromCallable(new ArtworkListCallable(this));
        }
        return Observable.fromCallable(EmptySearchResult.INSTANCE);
    }

    // Keeps the items whose name contains the current query, ignoring case; an empty query keeps all.
    static ChapterListResponse buildFilteredResult(SearchableChapterList chapterList) {
        // The view must implement SponsoredAdContract.TitleProvider, or this cast throws; its
        // title is the search query.
        String query = ((SponsoredAdContract.TitleProvider) chapterList.getView()).getTitle();
        ArrayList list;
        if (TextUtils.isEmpty(query)) {
            // With no query, the model's own list is passed on, not a copy.
            list = chapterList.characters;
        } else {
            list = new ArrayList<>();
            for (int i = 0; i < chapterList.characters.size(); i++) {
                CharacterItem item = chapterList.characters.get(i);
                // Matching ignores case on both sides: the query "an" keeps "Daniel" and "ANNA"
                // but drops "Bob".
                if (item.name.toLowerCase().contains(query.toLowerCase())) {
                    list.add(item);
                }
            }
        }
        return new ChapterListResponse(new SlotList(list));
    }
}
