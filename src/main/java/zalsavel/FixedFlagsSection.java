/*
 * DownloadEmptyPresenter variant that always requests the empty check and never enables the
 * header; both answers are final constants.
 */
package zalsavel;

public class FixedFlagsSection extends DownloadEmptyPresenter {
    @Override
    public final boolean isEmptyCheckNeeded() {
        return true;
    }

    @Override
    public final boolean isHeaderEnabled() {
        return false;
    }
}
