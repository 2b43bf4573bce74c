/*
 * Two-input RxJava function that hands both emitted lists, in argument order, to the fragment's
 * static buildNewsItems and emits whatever that returns.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

import io.reactivex.functions.BiFunction;
import java.util.List;

public final class NewsListMergeFunction implements BiFunction {
    private final NewsFragment fragment;

    public NewsListMergeFunction(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object list, Object document) {
        return NewsFragment.buildNewsItems(fragment, (List) list, (List) document);
    }
}
