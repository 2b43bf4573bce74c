package zalsavel;

/** Reading break widget recommending series after the last chapter of a manga. */
public final class RecommendModel implements WidgetModel {
    public final int mangaId;
    public final int sourceId;

    public RecommendModel(int mangaId, int sourceId) {
        this.mangaId = mangaId;
        this.sourceId = sourceId;
    }
}
