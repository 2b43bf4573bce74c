/*
 * Click listener that forwards each click, together with the clicked view, to the static
 * dismissFragment method for the fragment captured when the listener was created.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.views.MRAdsInterstitialAdFragment;

public final class AdFragmentClickListener implements View.OnClickListener {
    private final MRAdsInterstitialAdFragment fragment;

    public AdFragmentClickListener(MRAdsInterstitialAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MRAdsInterstitialAdFragment.dismissFragment(this.fragment, view);
    }
}
