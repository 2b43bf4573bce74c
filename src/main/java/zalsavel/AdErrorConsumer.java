/*
 * Stateless RxJava error consumer that hands each Throwable it receives to the fragment's static
 * ignoreError method; one shared INSTANCE serves every subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.views.MRAdsInterstitialAdFragment;
import io.reactivex.functions.Consumer;

public final class AdErrorConsumer implements Consumer<Throwable> {
    public static final AdErrorConsumer INSTANCE;

    static {
        AdErrorConsumer adErrorConsumer = new AdErrorConsumer();
        INSTANCE = adErrorConsumer;
    }

    @Override
    public final void accept(Throwable it) {
        MRAdsInterstitialAdFragment.ignoreError(it);
    }
}
