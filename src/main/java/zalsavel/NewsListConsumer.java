/*
 * Consumer that passes each emitted list to the fragment's static onAnnouncementsLoaded handler,
 * together with the fragment fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class NewsListConsumer implements Consumer {
    private final NewsFragment fragment;

    public NewsListConsumer(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object news) {
        NewsFragment.onAnnouncementsLoaded(fragment, (List) news);
    }
}
