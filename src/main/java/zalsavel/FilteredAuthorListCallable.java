/*
 * Builds the filtered author list on call. The keyword is the title reported by the model's view,
 * and authors whose names contain it are kept in list order and wrapped in a SlotList inside a
 * ChapterListResponse.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class FilteredAuthorListCallable implements Callable {
    private final FilteredAuthorListModel model;

    public FilteredAuthorListCallable(FilteredAuthorListModel filteredAuthorListModel) {
        this.model = filteredAuthorListModel;
    }

    @Override
    public final Object call() {
        ArrayList list;
        // The view must implement TitleProvider, or this cast throws ClassCastException.
        String keyword = ((SponsoredAdContract.TitleProvider) this.model.getView()).getTitle();
        // A null or empty keyword returns the model's own list, not a copy.
        if (TextUtils.isEmpty(keyword)) {
            list = this.model.authors;
        } else {
            // Case-insensitive match of the keyword against author names
            list = new ArrayList();
            for (int i = 0; i < this.model.authors.size(); i++) {
                AuthorItem author = (AuthorItem) this.model.authors.get(i);
                // For example, keyword "RI" keeps "Rin" and "Mari" and drops "Kenta". Both sides
                // are lowercased with the default locale, and a null author name throws.
                if (author.name.toLowerCase().contains(keyword.toLowerCase())) {
                    list.add(author);
                }
            }
        }
        return new ChapterListResponse(new SlotList(list));
    }
}
