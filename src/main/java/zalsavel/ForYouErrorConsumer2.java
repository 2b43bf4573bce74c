package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

/**
 * Error callback that hands a failed section load to the fragment's onSectionLoadError.
 */
public final class ForYouErrorConsumer2 implements ccd {
    private final BaseForYouFragment fragment;

    public ForYouErrorConsumer2(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onSectionLoadError(this.fragment, (Throwable) o);
    }
}
