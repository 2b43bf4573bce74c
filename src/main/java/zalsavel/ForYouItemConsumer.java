/*
 * Success callback that casts each emitted value to ForYouFragment.ForYouSection and passes it
 * with the captured fragment to onSectionLoaded. Any other value type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouItemConsumer implements Consumer {
    private final ForYouFragment fragment;

    public ForYouItemConsumer(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.onSectionLoaded(this.fragment, (ForYouFragment.ForYouSection) o);
    }
}
