/*
 * Plain data holder for one manga in a strip: the ids used to build the image URL, the display
 * text, and the new-chapter count and last-read time that drive the badge.
 */
package zalsavel;

public class MangaStripItem {
    public int mangaId;
    public int imageServerId;
    public String title;
    public String subtitle;
    public String description;
    public int newChapterCount;
    public long lastReadTime;

    public MangaStripItem() {
    }

    public MangaStripItem(int mangaId, int imageServerId, String title, String subtitle, String description) {
        this.mangaId = mangaId;
        this.imageServerId = imageServerId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }
}
