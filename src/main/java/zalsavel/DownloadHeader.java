package zalsavel;

public final class DownloadHeader extends ItemWrapper implements Marker4 {
    public boolean checked = false;
    public boolean expanded;
    public boolean isEmptyManga;
    public int count;

    public DownloadHeader(int viewType, String title) {
        super(viewType, title);
    }

    /**
     * Always passes true and 1 to the super constructor, whatever is18 and action are; actionParam
     * is boxed.
     */
    public DownloadHeader(boolean is18, int action, int actionParam) {
        super(true, 1, Integer.valueOf(actionParam));
    }

    public DownloadHeader(boolean is18, int action, Object actionParam) {
        super(true, action, actionParam);
    }
}
