/*
 * Shared, stateless consumer that forwards each emitted Boolean to the fragment class's static
 * onFirestoreRemoved handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsDismissHandler implements Consumer {
    public static final NewsDismissHandler INSTANCE = new NewsDismissHandler();

    @Override
    public void accept(Object found) {
        NewsFragment.onFirestoreRemoved((Boolean) found);
    }
}
