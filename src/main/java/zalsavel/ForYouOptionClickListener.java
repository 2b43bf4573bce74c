/*
 * Click listener that passes its fragment and the clicked view to
 * ForYouFragment.animateScrollToTop.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouOptionClickListener implements View.OnClickListener {
    private final ForYouFragment fragment;

    public ForYouOptionClickListener(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ForYouFragment.animateScrollToTop(fragment, view);
    }
}
