package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens._shared.select_source.SourceInfoActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the loaded source's description on SourceInfoActivity.
 */
public final class SourceLoadedAction implements Consumer<MangaSource> {
    private final SourceInfoActivity activity;

    public SourceLoadedAction(SourceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MangaSource source) {
        activity.mDescriptionTextView.setText(source.getDescription());
    }
}
