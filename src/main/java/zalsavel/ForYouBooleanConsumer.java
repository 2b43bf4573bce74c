/*
 * Rx consumer that casts each emission to Boolean and passes it to
 * ForYouFragment.loadSectionsWithAdmin, along with the stored fragment and the flag fixed at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.Consumer;

public final class ForYouBooleanConsumer implements Consumer {
    private final ForYouFragment fragment;
    private final boolean flag;

    public ForYouBooleanConsumer(ForYouFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void accept(Object o) {
        ForYouFragment.loadSectionsWithAdmin(fragment, flag, (Boolean) o);
    }
}
