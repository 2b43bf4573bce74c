/*
 * On call(), wraps the model's authors list, as it stands at that moment, in a SlotList and then
 * in a ChapterListResponse.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class AuthorListCallable implements Callable {
    private final AuthorListModel model;

    public AuthorListCallable(AuthorListModel authorListModel) {
        this.model = authorListModel;
    }

    @Override
    public final Object call() {
        ArrayList<AuthorItem> authors = this.model.authors;
        SlotList slotList = new SlotList(authors);
        return new ChapterListResponse(slotList);
    }
}
