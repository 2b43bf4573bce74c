/*
 * RxJava consumer that passes each emitted string to the static showHtml method along with the
 * fragment captured at construction; it keeps no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.views.MRAdsInterstitialAdFragment;
import io.reactivex.functions.Consumer;

public final class AdStringConsumer implements Consumer<String> {
    private final MRAdsInterstitialAdFragment fragment;

    public AdStringConsumer(MRAdsInterstitialAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(String it) {
        MRAdsInterstitialAdFragment.showHtml(this.fragment, it);
    }
}
