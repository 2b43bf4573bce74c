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
     * Always passes true to the super constructor, whatever is18 is; actionParam
     * is boxed.
     */
    public DownloadHeader(boolean is18, int action, int actionParam) {
        super(true, action, Integer.valueOf(actionParam));
    }

    public DownloadHeader(boolean is18, int action, Object actionParam) {
        super(true, action, actionParam);
    }
}
