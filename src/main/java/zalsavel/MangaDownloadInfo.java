/*
 * Mutable Marker4 record of one chapter download's state. The no-argument constructor leaves every
 * field at its default, while the full constructor sets all nine.
 */
package zalsavel;

public final class MangaDownloadInfo implements Marker4 {
    public int mangaId;
    public int chapterId;
    public String title;
    public int status;
    public int progress;
    public int size;
    public boolean autoDelete;
    public int priority;
    public String path;

    public MangaDownloadInfo() {}

    /**
     * Argument order differs from field order: path comes fourth, right after title, and
     * autoDelete comes last.
     */
    public MangaDownloadInfo(int mangaId, int chapterId, String title, String path, int status, int progress, int size, int priority, boolean autoDelete) {
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.title = title;
        this.status = status;
        this.progress = progress;
        this.size = size;
        this.priority = priority;
        this.path = path;
        this.autoDelete = autoDelete;
    }
}
