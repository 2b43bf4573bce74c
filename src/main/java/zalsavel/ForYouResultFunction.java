/*
 * Stateless BiFunction, shared through INSTANCE, that pairs a SectionsResponse and a Boolean into
 * a new ForYouFragment.ForYouSection, the shape RxJava operators that merge two sources expect.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.BiFunction;

public final class ForYouResultFunction implements BiFunction {
    public static final ForYouResultFunction INSTANCE = new ForYouResultFunction();

    @Override
    public final Object apply(Object o1, Object o2) {
        return new ForYouFragment.ForYouSection((SectionsResponse) o1, (Boolean) o2);
    }
}
