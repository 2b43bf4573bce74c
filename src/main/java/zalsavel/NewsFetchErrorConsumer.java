/*
 * Consumer that passes each fetch error to the fragment's static onLoadAnnouncementsError handler,
 * together with the fragment fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsFetchErrorConsumer implements Consumer {
    private final NewsFragment fragment;

    public NewsFetchErrorConsumer(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object error) {
        NewsFragment.onLoadAnnouncementsError(fragment, (Throwable) error);
    }
}
