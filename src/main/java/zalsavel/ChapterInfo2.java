/*
 * Holds one chapter row's state (read, downloaded, locked, name, source) and exposes chapterId as
 * its identity through Identifiable2.
 */
package zalsavel;

public final class ChapterInfo2 implements Identifiable2 {
  
    public int chapterId;
    public int chapterNumber;
    boolean isRead;
    boolean isDownloaded;
    public boolean isLocked;
    public String sourceName;
    String chapterName;

    /**
     * The constructor takes the chapter number before the id, so swapping them changes what getId
     * returns.
     */
    public ChapterInfo2(int chapterNumber, int chapterId, boolean isDownloaded,
                        boolean isRead, String chapterName, boolean isLocked, String sourceName) {
    
        this.chapterNumber = chapterNumber;
        this.chapterId = chapterId;
        this.isDownloaded = isDownloaded;
        this.isRead = isRead;
        this.chapterName = chapterName;
        this.isLocked = isLocked;
        this.sourceName = sourceName;
    }
  
    /**
     * Identity is chapterId alone, so two entries with the same id but different numbers or flags
     * report the same id.
     */
    @Override
    public int getId() {
        return chapterId;
    }
}
