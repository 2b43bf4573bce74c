/*
 * Consumer that passes each emitted Boolean to the fragment's static onPidChanged handler,
 * together with the fragment fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsBooleanHandler implements Consumer {
    private final NewsFragment fragment;

    public NewsBooleanHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object changed) {
        NewsFragment.onPidChanged(fragment, (Boolean) changed);
    }
}
