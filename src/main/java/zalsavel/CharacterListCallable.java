/*
 * On call(), wraps the model's characters list, as it stands at that moment, in a SlotList and
 * then in a ChapterListResponse for the presenter.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class CharacterListCallable implements Callable {
    private final CharacterListModel model;

    public CharacterListCallable(CharacterListModel characterListModel) {
        this.model = characterListModel;
    }

    @Override
    public final Object call() {
        ArrayList<CharacterItem> characters = this.model.characters;
        SlotList slotList = new SlotList(characters);
        return new ChapterListResponse(slotList);
    }
}
