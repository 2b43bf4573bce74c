/*
 * Callable that returns the string produced by the fragment's static fetchHtml for the fragment
 * captured at construction, so that work runs only when call() is invoked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.views.MRAdsInterstitialAdFragment;

import java.util.concurrent.Callable;

public final class AdFragmentCallable implements Callable<String> {
    private final MRAdsInterstitialAdFragment fragment;

    public AdFragmentCallable(MRAdsInterstitialAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String call() throws Exception {
        return MRAdsInterstitialAdFragment.fetchHtml(this.fragment);
    }
}
