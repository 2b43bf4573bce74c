/*
 * Observable source that, on each subscription, emits one response wrapping the owner's cached
 * items as they are at that moment, without fetching again.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SearchResultEmitter implements ObservableOnSubscribe<ChapterListResponse> {
    private final SortableMangaSource owner;

    public SearchResultEmitter(SortableMangaSource owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<ChapterListResponse> emitter) {
        emitter.onNext(new ChapterListResponse(new SlotList<>(owner.items)));
    }
}
