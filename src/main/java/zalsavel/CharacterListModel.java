/*
 * Presenter for the character list. setCharacters stores and sorts the list, and fetchSource turns
 * it into an Observable that emits one ChapterListResponse, built from the characters or, when
 * there are none, with no slots. buildMasterList passes the loaded slots, extra wrappers and
 * paging window straight to PagedSourceFactory.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CharacterListModel extends BasePresenter3 {
    public ArrayList<CharacterItem> characters;

    public CharacterListModel(PresenterContract.PresenterView<PresenterContract.Presenter> view) {
        super(view);
    }

    @Override
    public Observable<ChapterListResponse> fetchSource() {
        // Null and empty lists both take the empty callable. Observable.fromCallable runs the
        // chosen one only on subscription, so CharacterListCallable reads the list at that later
        // time, and a list emptied in between still reaches it.
        return ((characters == null || characters.size() == 0)
                ? Observable.fromCallable(EmptyCharacterListCallable.INSTANCE)
                : Observable.fromCallable(new CharacterListCallable(this)));
    }

    @Override
    public final Observable<List<ItemWrapper>> fetchExtras(List<SlotCollection> list) {
        return null;
    }

    @Override
    public final Observable<AdapterContext> buildMasterList(List<SlotCollection> list, List<ItemWrapper> wrappers, PagingParams window, SingleItemList.SingleItem singleItem, int i) {
        return PagedSourceFactory.create(list, wrappers, i, window, singleItem);
    }

    public final void setCharacters(ArrayList<CharacterItem> aList) {
        this.characters = aList;
        // Sorted in place with CharacterItemComparator, so the caller's list is reordered.
        Collections.sort(this.characters, CharacterItemComparator.INSTANCE);
    }

    /** By name, in plain String order, as the author list sorts its authors. */
    static int compareItems(CharacterItem item, CharacterItem other) {
        return item.name.compareTo(other.name);
    }

}
