package zalsavel;

/**
 * One row of the downloads list: a manga or chapter download with its state, progress and badge.
 */
public class DownloadItem implements Marker4 {
    public int id;
    public int chapterId;
    public int index;
    public int number;
    public int count;
    public String title;
    public String source;
    public int sourceId;
    public int status;
    public boolean error;
    public int badgeCount;
    public int progress;
    public int type;
    public int size;
    public Object data;
}
