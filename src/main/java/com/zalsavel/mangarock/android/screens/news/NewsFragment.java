/*
 * Shows announcements and news in a pull-to-refresh list and updates each entry's read or opened
 * state. Loading runs as a chain of Rx subscriptions, each passed through bindToLifecycle and a
 * scheduler transformer. loadNews requests announcements, and AnnouncementsLoadedAction is given
 * this fragment and the repository, matching onAnnouncementsLoaded, which then requests news.
 * NewsLoadedAction is given the announcements, matching showNewsList, which builds the entries off
 * the main thread or shows an empty view. showNewsById opens an entry only once the adapter holds
 * it. Failures are routed to the onXxxError methods, which log and, for the two load steps, stop
 * the refresh spinner.
 */
package com.zalsavel.mangarock.android.screens.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.model.Announcement;
import com.zalsavel.mangarock.android.lib.model.News;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;

import java.util.List;

import zalsavel.AnnouncementsLoadErrorAction;
import zalsavel.AnnouncementsLoadedAction;
import zalsavel.ClearNewsErrorAction;
import zalsavel.ClearNewsSuccessAction;
import rx.Observable;
import zalsavel.ItemClickSupport;
import zalsavel.MarkOpenedErrorAction;
import zalsavel.MarkOpenedSuccessAction;
import zalsavel.MarkReadErrorAction;
import zalsavel.MarkReadSuccessAction;
import zalsavel.NewsAction;
import zalsavel.NewsAdapter;
import zalsavel.NewsEntry;
import zalsavel.NewsItem;
import zalsavel.NewsItemClickListener;
import zalsavel.NewsListErrorAction;
import zalsavel.NewsListReadyAction;
import zalsavel.NewsListSource;
import zalsavel.NewsLoadErrorAction;
import zalsavel.NewsLoadedAction;
import zalsavel.NewsNavigator;
import zalsavel.NewsRepository;
import zalsavel.Rx;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NewsAdapter.Listener {

    //region Variables
    @Bind(2131689791)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(2131689802)
    public RecyclerView mRecyclerView;

    @Bind(2131689708)
    public ProgressBar mProgressBar;

    @Bind(2131689801)
    public FrameLayout mEmptyContainer;

    /**
     * Holds the last id showNewsById could not open; each later miss overwrites it.
     */
    public String pendingPid;
    /**
     * While null, showNewsById only records the id in pendingPid.
     */
    public NewsAdapter adapter;

    /**
     * Inflated once on the first empty result and reused afterwards.
     */
    private View emptyView;

    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903143, container, false);

        // Must run before the listener and layout manager lines, which dereference the bound
        // fields.
        ButterKnife.bind(this, rootView);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The dimension is truncated to whole pixels by the int cast.
        mSwipeRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(2131427377));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Reuse the click support already attached to the list, if any
        ItemClickSupport clickSupport = (ItemClickSupport) mRecyclerView.getTag(2131689479);
        (clickSupport == null ? new ItemClickSupport(mRecyclerView) : clickSupport).onItemClickListener = new NewsItemClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes false; swipe refresh and NewsActivity.onNewIntent pass true.
        loadNews(false);
    }

    /**
     * Only a position of 0 or above opens the entry. A negative index leaves the id in
     * pendingPid. A matched entry that is not a NewsItem is ignored and not kept.
     */
    public final void showNewsById(String pid) {
        if(adapter != null) {
            int position = adapter.indexOf(pid);
            if(position >= 0) {
                NewsEntry item = adapter.items.get(position);
                if((item instanceof NewsItem)) {
                    // The read-state request is asynchronous, so the content opens without waiting
                    // for it.
                    toggleRead(position, (NewsItem)item);
                    NewsNavigator.open(getContext(), ((NewsItem) item).content);
                }
            } else {
                this.pendingPid = pid;
            }
        } else {
            this.pendingPid = pid;
        }
    }

    public final void loadNews(boolean forced) {
        NewsRepository categoryRepository = RepositoryManager.getInstance().getCategoryRepository();
        Observable<List<Announcement>> request = categoryRepository.getAnnouncements(forced);
        // Every request in this class goes through bindToLifecycle and then a scheduler
        // transformer before subscribing.
        Observable bound = (Observable) bindToLifecycle().call(request);
        ((Observable) Rx.applySchedulers().apply(bound)).subscribe(new AnnouncementsLoadedAction(this, categoryRepository), new AnnouncementsLoadErrorAction(this));
    }

    @Override
    public final void onRefresh() {
        loadNews(true);
    }

    public void toggleRead(int position, NewsItem item) {
        // An unread item is marked read; otherwise it is marked opened. The return keeps both
        // requests from running, and each success action gets the item and its position.
        if(item.unread) {
            Observable<Boolean> request = RepositoryManager.getInstance().getCategoryRepository().setRead(item.id, true);
            Observable bound = (Observable) bindToLifecycle().call(request);
            ((Observable) Rx.applySchedulers().apply(bound)).subscribe(new MarkReadSuccessAction(this, item, position), new MarkReadErrorAction(this));
            return;
        }
        Observable<Boolean> request = RepositoryManager.getInstance().getCategoryRepository().setOpened(item.id, true);
        Observable bound = (Observable) bindToLifecycle().call(request);
        ((Observable) Rx.applySchedulers().apply(bound)).subscribe(new MarkOpenedSuccessAction(this, item, position), new MarkOpenedErrorAction(this));
    }

    //region Rx Event Handlers (EventHandler)
    public final void onAnnouncementsLoaded(NewsRepository categoryRepository, List<Announcement> announcements) {
        // An empty or null list is only logged; news is still requested, and the announcements
        // travel with the news result into showNewsList.
        if ((announcements == null) || (announcements.isEmpty())) {
            log.d("NewsFragment", "No announcement.");
        } else {
            log.d("NewsFragment", announcements.size() + " announcements.");
        }
        Observable<List<News>> request = categoryRepository.getNews();
        Observable bound = (Observable) bindToLifecycle().call(request);
        ((Observable) Rx.applySchedulers().apply(bound)).subscribe(new NewsLoadedAction(this, announcements), new NewsLoadErrorAction(this));
    }

    public final void showNewsList(List<Announcement> announcements, List<News> items) {
        if (items != null) {
            log.d("NewsFragment", items.size() + " news.");
        } else {
            log.d("NewsFragment", "No news.");
        }
        // A list is built when either input has entries. For example, no announcements and three
        // news items still builds it. Only when both are null or empty does the empty view appear.
        if (((announcements != null) && (!announcements.isEmpty())) || ((items != null) && (!items.isEmpty()))) {
            Observable source = Observable.fromCallable(new NewsListSource(this, announcements, items));
            Observable bound = (Observable) bindToLifecycle().call(source);
            ((Observable) Rx.applyBackgroundSchedulers().apply(bound)).subscribe(new NewsListReadyAction(this), new NewsListErrorAction(this));
            return;
        }
        // If inflation yields null, nothing is added and the next empty result tries again.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(2130903131, mEmptyContainer, false);
            if (emptyView != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                emptyView.setLayoutParams(layoutParams);

                mEmptyContainer.removeAllViews();
                mEmptyContainer.addView(emptyView);
            }
        }

        // In the empty case, both the empty container and the list stay visible, and the refresh
        // spinner stops.
        mProgressBar.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public final void onAnnouncementsError(Throwable e) {
        log.e("NewsFragment", "Could not load announcements", e);
        // The chain ends here, so no news request follows a failed announcements load.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onMessageAction(NewsAction messageItem) {
        String actionName = messageItem.name;
        // Only the action whose name equals this string resource clears news; any other action is
        // ignored.
        if (actionName.equals(getString(2131165763))) {
            Observable<Boolean> request = RepositoryManager.getInstance().getCategoryRepository().clearNews();
            Observable bound = (Observable) bindToLifecycle().call(request);
            ((Observable) Rx.applySchedulers().apply(bound)).subscribe(new ClearNewsSuccessAction(this), new ClearNewsErrorAction(this));
        }
    }

    public final void onMarkAsReadError(Throwable e) {
        // Logged at warning level only; the list and spinner are left unchanged.
        log.w("NewsFragment", "Could not mark as read", e);
    }

    public final void onClearNewsError(Throwable e) {
        log.e("NewsFragment", "Could not clear news messages", e);
    }

    public final void onMarkAsReadFailure(Throwable e) {
        // Same message and level as onMarkAsReadError; only logs.
        log.w("NewsFragment", "Could not mark as read", e);
    }

    public final void onNewsLoadError(Throwable e) {
        log.e("NewsFragment", "Could not load news", e);
        // Stops the spinner so a failed swipe refresh does not keep spinning.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public final void onPopulateError(Throwable e) {
        // Only logs; neither the progress bar nor the refresh spinner is changed.
        log.e("NewsFragment", "Could not populate item list", e);
    }
    //endregion

}
