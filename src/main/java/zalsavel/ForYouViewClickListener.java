/*
 * Click listener that passes its fragment and the clicked view to ForYouFragment.onRetryClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouViewClickListener implements View.OnClickListener {
    private final ForYouFragment fragment;

    public ForYouViewClickListener(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ForYouFragment.onRetryClick(fragment, view);
    }
}
