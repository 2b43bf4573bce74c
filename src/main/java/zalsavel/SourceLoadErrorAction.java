package zalsavel;

import com.zalsavel.mangarock.android.screens._shared.select_source.SourceInfoActivity;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed source load on SourceInfoActivity; the description stays empty.
 */
public final class SourceLoadErrorAction implements Consumer<Throwable> {
    private final SourceInfoActivity activity;

    public SourceLoadErrorAction(SourceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        SourceInfoActivity.LOG.error(error, "Cannot load source %d", activity.sourceId);
    }
}
