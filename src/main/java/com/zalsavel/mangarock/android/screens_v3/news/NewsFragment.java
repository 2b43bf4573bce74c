/*
 * Shows announcements and news in one sectioned RecyclerView, filled by combining two repository
 * streams and rebuilt on pull-to-refresh, login-result events and clear-all. A tapped entry is
 * marked read, logged and its action URL dispatched. A pid asked for before the list exists, or
 * not yet in it, is kept in pendingPid and tried again after the next load. Every Rx chain is
 * wrapped with bindToLifecycle and RxTransformers' computation transformer. The static methods
 * take the fragment as their first argument so outside callbacks can drive its state.
 */
package com.zalsavel.mangarock.android.screens_v3.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AnalyticsLogger;
import zalsavel.AlertMessage;
import zalsavel.AppComponentHolder;
import zalsavel.ClearAllErrorConsumer;
import zalsavel.ClearAllSuccessConsumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.FirebaseUserSync;
import zalsavel.Logger;
import zalsavel.NewsAdapter;
import zalsavel.NewsBooleanHandler;
import zalsavel.NewsDismissHandler;
import zalsavel.NewsItem;
import zalsavel.NewsErrorHandler;
import zalsavel.NewsFetchErrorConsumer;
import zalsavel.NewsHeader;
import zalsavel.NewsEntry;
import zalsavel.NewsItemClickListener;
import zalsavel.NewsListConsumer;
import zalsavel.NewsListMergeFunction;
import zalsavel.NewsLoadErrorLogger;
import zalsavel.NewsRefreshErrorHandler;
import zalsavel.NewsToggleConsumer;
import zalsavel.NotificationPayload;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RecyclerItemListener;
import zalsavel.RemoteSyncService;
import zalsavel.RxTransformers;
import zalsavel.UrlHandlerRegistry;
import zalsavel.UrlUtils2;

public class NewsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        NewsAdapter.NewsTrashListener {
    /**
     * Also used by NewsActivity as the fragment-manager tag.
     */
    public static final String TAG = "NewsFragment";
    private static final Logger logger = Logger.createLogger().tag(TAG).reset();
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.loading)
    ProgressBar mProgressBar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.empty_view_state)
    View mEmptyState;

    /**
     * Set by the injector in onCreate; every load, flag and clear call goes through it.
     */
    @Inject
    public RemoteSyncService mAnnouncementRepository;
    /**
     * Replaced by a new adapter on each non-empty load; stays null until the first one.
     */
    NewsAdapter adapter;

    /**
     * Pid waiting to be opened once a loaded list contains it; cleared after one replay attempt.
     */
    String pendingPid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onActivityCreated starts loading, which reads
        // mAnnouncementRepository.
        AppComponentHolder.instance.appInjector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recycler_view, container, false);
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // getDimension returns pixels as a float; the cast truncates the fraction.
        mSwipeRefreshLayout.setDistanceToTriggerSync(
                (int) getResources().getDimension(R.dimen.swipe_refresh_distance)
        );

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Reuse the click support already attached to the view, or attach a new one
        RecyclerItemListener recyclerItemListener =
                (RecyclerItemListener) mRecyclerView.getTag(R.id.item_click_support);
        (recyclerItemListener == null ? new RecyclerItemListener(mRecyclerView) : recyclerItemListener)
                .itemClickListener = new NewsItemClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Passing false does not ask fetchDetails for a network fetch; pull-to-refresh passes
        // true.
        loadAnnouncements(false);

        // Reload the list whenever a pid change is published
        Observable loginChange = Observable.wrap(
                ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null")
                        .apply(FirebaseUserSync.loginResultSubject));

        Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(loginChange))
                .subscribe(new NewsBooleanHandler(this), NewsErrorHandler.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer())
        ;

    }
    /**
     * When the list is non-empty, index 0 always holds a section header, so only indexes above 0
     * are opened. A missing pid (a negative index, presumably) or index 0 falls to pendingPid.
     */
    public final void openNewsByPid(String pid) {
        if (adapter != null) {
            int indexOfNews = adapter.indexOfNews(pid);
            if (indexOfNews > 0) {
                handleItemClick(indexOfNews, adapter.items.get(indexOfNews));
            } else {
                pendingPid = pid;
            }
        } else {
            pendingPid = pid;
        }
    }

    /**
     * Only NewsItem rows act; a tapped NewsHeader does nothing.
     */
    private void handleItemClick(int position, NewsEntry item) {
        if (item instanceof NewsItem) {
            NewsItem entry = (NewsItem) item;
            markAsRead(position, entry);
            String action = entry.action;
            boolean targeted = false;
            // For oid "mra-campaign-42", targeted becomes true and the targeted parameter is added
            // to the URL that is opened. Analytics still receives the unmodified entry.action.
            if (entry.oid != null && entry.oid.startsWith("mra-campaign-")) {
                targeted = true;
                action = UrlUtils2.addTargetedParam(action);
            }
            AnalyticsLogger.logNotificationOpen(entry.pid, entry.psid, entry.action, "news_tab", targeted);

            UrlHandlerRegistry.handleUrl(getActivity(), action, entry.pid);
        }
    }

    /**
     * combineLatest emits nothing until both fetchDetails and fetchItems have emitted once. After
     * that, a new value from either re-runs the merge function with the latest pair, so the list
     * can refresh several times per call.
     */
    public final void loadAnnouncements(boolean fromNet) {
        Observable combined = Observable.combineLatest(
                mAnnouncementRepository.fetchDetails(fromNet),
                mAnnouncementRepository.fetchItems(),
                new NewsListMergeFunction(this));

        // The lifecycle binding is applied first and the computation transformer wraps the result.
        // ObjectHelper.requireNonNull throws NullPointerException with "composer is null" if
        // either transformer is null.
        Observable boundToLifecycle = Observable.wrap(
                ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(combined));

        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .apply(boundToLifecycle))
                .subscribe(new NewsListConsumer(this), new NewsFetchErrorConsumer(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer())
        ;
    }


    private void markAsRead(final int position, final NewsItem entry) {
        Observable<Boolean> newsSync;
        // Announcements and news keep their read flags through different repository calls,
        // matching the calls used in buildNewsItems.
        if (entry.announcement) {
            newsSync = mAnnouncementRepository.storeFlag(entry.pid, true);
        } else {
            newsSync = mAnnouncementRepository.setFlag(entry.pid, true);
        }

        Observable markAsReadSync = Observable.wrap(
                ObjectHelper.requireNonNull(this.<Boolean>bindToLifecycle(), "composer is null").apply(newsSync));

        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .apply(markAsReadSync))
                .subscribe(new NewsToggleConsumer(this, entry, position), NewsRefreshErrorHandler.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer())
        ;

    }

    @Override
    public void onRefresh() {
        loadAnnouncements(true);
    }

    @Override
    public final void onTrash(NewsHeader newsHeader) {
        // Only the header titled with the News string triggers clearing; the announcement header
        // is ignored.
        if (newsHeader.title.equals(getString(R.string.actionbar_title_News))) {
            // The local isReady stream and the remote clearTargetedNews stream run independently.
            // The list reloads only from the local result's consumer.
            Observable<Boolean> readyTask = mAnnouncementRepository.isReady();
            Observable removeTarget = Observable.wrap(
                    ObjectHelper.requireNonNull(this.<Boolean>bindToLifecycle(), "composer is null").apply(readyTask));
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                    .apply(removeTarget))
                    .subscribe(new ClearAllSuccessConsumer(this), ClearAllErrorConsumer.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());

            Observable<Boolean> removeFirestore = FirebaseUserSync.clearTargetedNews();
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null")
                    .apply(removeFirestore))
                    .subscribe(NewsDismissHandler.INSTANCE, NewsLoadErrorLogger.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }
    

    /**
     * Reloads from the non-network path, whatever the Boolean value is.
     */
    public static void onPidChanged(NewsFragment NewsFragment, Boolean aBoolean) {
        logger.warn("pidChangeEvent " + aBoolean);
        NewsFragment.loadAnnouncements(false);
    }

    public static void onPidChangeError(Throwable throwable) {
        logger.info("pidChangeEvent error");
    }

    /**
     * i is the adapter position; the RecyclerView and View arguments are unused.
     */
    public static void onItemClick(NewsFragment newsFragment, RecyclerView newsAdapter, int i, View view) {
        if (newsFragment.adapter != null) {
            NewsEntry item = newsFragment.adapter.items.get(i);
            newsFragment.handleItemClick(i, item);
        }
    }

    /**
     * Builds a flat list: header, announcements, header, news, with a section skipped entirely
     * when its source is null or empty. For 2 announcements and 3 news the list has 7 entries, and
     * the last item of each section gets lastInSection. Unread entries are flagged read in the
     * repository at once, with a fire-and-forget subscribe. The built NewsItem keeps read=false,
     * so the row still shows as unread this time.
     */
    public static List<NewsEntry> buildNewsItems(
            NewsFragment NewsFragment, List<AlertMessage> announcements, List<NotificationPayload> newsEntries ) {
        List<NewsEntry> list = new ArrayList<>();

        NewsItem last = null;
        if (!(announcements == null || announcements.isEmpty())) {
            NewsHeader head = new NewsHeader();
            head.title = NewsFragment.getString(R.string.news_header_Announcement);
            list.add(head);

            for ( NotificationPayload announcement: announcements) {

                last = new NewsItem();
                last.pid = announcement.getPid();
                last.oid = announcement.getOid();
                last.psid = announcement.getPsid();
                last.title = announcement.getTitle();
                last.body = announcement.getBody();
                last.action = announcement.getAction();
                last.read = announcement.isRead();
                // This flag later decides whether markAsRead uses storeFlag or setFlag.
                last.announcement = true;
                list.add(last);

                if (!announcement.isRead()) {
                    NewsFragment.mAnnouncementRepository.storeFlag(announcement.getPid(), true).subscribe();
                }
            }

            if (last != null) {
                last.lastInSection = true;
            }
        }

        if (!(newsEntries == null || newsEntries.isEmpty())) {
            NewsHeader head = new NewsHeader();
            head.title = NewsFragment.getString(R.string.actionbar_title_News);
            // isNewsSection marks this header apart from the announcement header.
            head.isNewsSection = true;
            list.add(head);

            for ( NotificationPayload newsEntry: newsEntries) {
                last = new NewsItem();
                last.pid = newsEntry.getPid();
                last.oid = newsEntry.getOid();
                last.psid = newsEntry.getPsid();
                last.title = newsEntry.getTitle();
                last.body = newsEntry.getBody();
                last.action = newsEntry.getAction();
                last.read = newsEntry.isRead();
                last.announcement = false;
                list.add(last);

                if (!newsEntry.isRead()) {
                    NewsFragment.mAnnouncementRepository.setFlag(newsEntry.getPid(), true).subscribe();
                }
            }

            // last always holds an item from this section here, because the loop ran at least
            // once.
            if (last != null) {
                last.lastInSection = true;
            }
        }

        return list;
    }

    public static void onAnnouncementsLoaded(NewsFragment newsFragment, List<NewsEntry> items) {
        boolean listEmpty = (items == null || items.isEmpty());
        // The empty state is shown and the list hidden. The swipe layout stays visible with its
        // spinner stopped.
        if (listEmpty) {
            newsFragment.mProgressBar.setVisibility(View.GONE);
            newsFragment.mEmptyState.setVisibility(View.VISIBLE);
            newsFragment.mRecyclerView.setVisibility(View.GONE);
            newsFragment.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            newsFragment.mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // A fresh adapter each load also resets the row positions that openNewsByPid and
            // onItemClick index into.
            newsFragment.adapter = new NewsAdapter(items);
            newsFragment.adapter.listener = newsFragment;
            newsFragment.mRecyclerView.setAdapter(newsFragment.adapter);
            newsFragment.mRecyclerView.setVisibility(View.VISIBLE);
            newsFragment.mProgressBar.setVisibility(View.GONE);
            newsFragment.mSwipeRefreshLayout.setRefreshing(false);
            newsFragment.mEmptyState.setVisibility(View.GONE);
            // openNewsByPid may store the pid again if it is still not found, but the next line
            // clears it, so a pending pid gets one try per load.
            if (!TextUtils.isEmpty(newsFragment.pendingPid)) {
                newsFragment.openNewsByPid(newsFragment.pendingPid);
                newsFragment.pendingPid = null;
            }
        }
    }

    public static void onLoadAnnouncementsError(NewsFragment newsFragment, Throwable throwable) {
        logger.error(throwable, "Could not load announcements");
        // Only the refresh spinner is stopped; the list and empty state keep their previous
        // visibility.
        newsFragment.mSwipeRefreshLayout.setRefreshing(false);
    }

    public static void onMarkedAsRead(NewsFragment NewsFragment, NewsItem NewsItem, int i, Boolean aBoolean) {
        // The row model is changed in place and only position i is redrawn, with no reload.
        NewsItem.read = true;
        NewsFragment.adapter.notifyItemChanged(i);
    }

    public static void onMarkAsReadError(Throwable throwable) {
        logger.error(throwable, "Could not mark as read");
    }


    /**
     * Called when clearing all news succeeded; reloads the list.
     */
    public static void onClearAllSuccess(NewsFragment NewsFragment, Boolean newNewsFound) {
        logger.debug("clearAllNews success!!");
        NewsFragment.loadAnnouncements(false);
    }

    public static void onClearAllError(Throwable throwable) {
        logger.error(throwable, "Could not clear news messages");
    }

    public static void onFirestoreRemoved(Boolean aBoolean) {
        logger.warn("remove all targeted news in firestore");
    }

    public static void onFirestoreRemoveError(Throwable throwable) {
        logger.error(throwable, "can not remove from firestore");
    }


}
