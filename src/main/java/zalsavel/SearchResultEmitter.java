package zalsavel;

final class SearchResultEmitter implements EmitterSource {
    private final SortableMangaSource owner;

    public SearchResultEmitter(SortableMangaSource owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(ResultEmitter emitter) {
        // Emits the owner's cached items, in their current order, on each subscription.
        emitter.emit(new ChapterListResponse(new SlotList<>(owner.items)));
    }
}
