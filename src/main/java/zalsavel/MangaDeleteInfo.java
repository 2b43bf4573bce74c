package zalsavel;

public final class MangaDeleteInfo {

    int mangaId;
    String mangaTitle;
    int remainingCount;
    int sourceId;

    /**
     * Argument order is mangaId, sourceId, title, then remaining count.
     */
    public MangaDeleteInfo(int i, int j, String s, int k) {
        mangaId = i;
        sourceId = j;
        mangaTitle = s;
        remainingCount = k;
    }

}
