/*
 * Loads manga sources grouped by language and shows them, through an adapter the subclass creates,
 * as a header, its sources and a divider for each language. onActivityCreated starts loadSources,
 * whose result and error go to action objects that take this fragment. buildSourceGroups orders
 * the languages and emits the flat list to a subscriber. showSources picks a default source id and
 * installs the adapter. The three static error entry points each forward to showLoadError, which
 * hides the spinner and may reveal the no-connection panel.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.MangaSourceStatus;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import zalsavel.ListEntry;
import zalsavel.AppSettings;
import zalsavel.DeviceInfo;
import zalsavel.DividerItem;
import zalsavel.HeaderItem;
import zalsavel.ItemAdapter;
import zalsavel.NetworkUtils;
import io.reactivex.Observable;
import zalsavel.RefreshErrorAction;
import zalsavel.RefreshedSourcesAction;
import zalsavel.Rx;
import zalsavel.SourceItem;
import zalsavel.SourcesLoadErrorAction;
import zalsavel.SourcesLoadedAction;
import zalsavel.TitleCaseUtils;
import rx.Subscriber;

public abstract class BaseSourceListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(2131689791) protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(2131689802) protected RecyclerView mRecyclerView;
    @Bind(2131689707) protected ViewGroup mNoConnectionContainer;
    @Bind(2131689708) protected ProgressBar mLoading;
    protected ItemAdapter<ListEntry> adapter;

    public static void onListLoadError(BaseSourceListFragment fragment, Throwable throwable) {
        fragment.showLoadError(throwable);
    }

    /**
     * Languages of recommended sources come first, in the order those sources appear, then the
     * device language if not yet listed, then every other key alphabetically. Only ENABLED or
     * DISABLED sources are kept. A language with no kept source gets no header or divider. The
     * list is emitted once, followed by onCompleted.
     */
    public static void buildSourceGroups(Map sourcesByLanguage, List recommendedSources, Subscriber cTop) {
        Set keys = sourcesByLanguage.keySet();

        List sortedKeys = new ArrayList(keys);
        ArrayList languagePreferences = new ArrayList<>();
        if (recommendedSources != null) {
            for (MangaSource source : (List<MangaSource>) recommendedSources) {
                languagePreferences.add(source.getLanguage());
            }
        }
        String currentLocale = DeviceInfo.getLanguage();
        if (!languagePreferences.contains(currentLocale)) {
            languagePreferences.add(currentLocale);
        }
        Collections.sort(sortedKeys, new SourceOrderComparator(languagePreferences));
        List list = new ArrayList();
        Iterator iterator = sortedKeys.iterator();
        while (iterator.hasNext()) {
            String language = (String) iterator.next();
            // Regional codes are shown with the name of their base language
            String localeCode = language;
            if (language.equals("pt-br")) {
                localeCode = "pt";
            } else if (localeCode.equals("zh-cn")) {
                localeCode = "zh";
            }
            // The display name is given in the language itself, so a key of de is shown as
            // Deutsch.
            Locale locale = new Locale(localeCode);
            String languageString = locale.getDisplayLanguage(locale);
            languageString = TitleCaseUtils.capitalizeWords(languageString, null);
            HeaderItem headerItem = new HeaderItem(language, languageString);
            int offset = 0;
            List<SourceItem> items = new ArrayList<>();
            for (MangaSource source : (List<MangaSource>) sourcesByLanguage.get(language)) {
                MangaSourceStatus status = source.getStatus();
                if (status.equals(MangaSourceStatus.ENABLED)
                        || status.equals(MangaSourceStatus.DISABLED)) {
                    SourceItem sourceItem = new SourceItem(
                            source.getId(),
                            source.getSourceName(),
                            source.getDescription(),
                            source.getStatus(),
                            source.isRecommended()
                    );
                    sourceItem.header = headerItem;
                    if (source.isRecommended()) {
                        // offset counts the recommended items added so far, so for sources R1, N1,
                        // R2 the list becomes R1, R2, N1.
                        items.add(offset++, sourceItem);
                    } else {
                        items.add(sourceItem);
                    }
                }
            }

            if (items.size() > 0) {
                list.add(headerItem);
                list.addAll(items);
                // The header refers to the same list that was appended, so it holds exactly the
                // rows that follow it.
                headerItem.items = items;
                list.add(new DividerItem());
            }
        }

        cTop.onNext(list);
        cTop.onCompleted();
    }

    public static void onSourceLoadError(BaseSourceListFragment fragment, Throwable throwable) {
        fragment.showLoadError(throwable);
    }

    private void showLoadError(Throwable throwable) {
        logger.e("BaseSourceListFragment", throwable.getMessage(), throwable);
        mLoading.setVisibility(View.GONE);
        // The panel is shown only when getNetworkStatus returns something other than 1; otherwise
        // only the spinner is hidden.
        if (NetworkUtils.getNetworkStatus(false, false) != 1) {
            mNoConnectionContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSources();
    }

    public static void onRefreshLoadError(BaseSourceListFragment fragment, Throwable error) {
        fragment.showLoadError(error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903144, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(-2, 12);
        // The view with this id inside the no-connection panel retries through reload.
        mNoConnectionContainer.findViewById(2131689770).setOnClickListener(v -> reload());
        mSwipeRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(2131427377));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    public void loadSources() {
        // The spinner stays visible until showSources or showLoadError hides it.
        mLoading.setVisibility(View.VISIBLE);
        Observable<Map<String, List<MangaSource>>> o = RepositoryManager.getInstance().getLibraryRepository().getSourcesByLanguage();
        o = (Observable) bindToLifecycle().call(o);
        o = (Observable) Rx.applySchedulers().call(o);
        o.subscribe(new SourcesLoadedAction(this), new SourcesLoadErrorAction(this));
    }

    /**
     * A negative stored id falls back to the first favorite source. With no favorites it stays
     * negative and is passed to createSourceAdapter as it is. This also ends any pull-to-refresh
     * spinner.
     */
    public final void showSources(List favoriteSources, List sourceItems) {
        int defaultSourceId = AppSettings.getCurrentSourceId();
        if (defaultSourceId < 0 && favoriteSources != null && favoriteSources.size() > 0) {
            defaultSourceId = ((MangaSource) favoriteSources.get(0)).getId();
        }
        adapter = createSourceAdapter(sourceItems, defaultSourceId);
        mRecyclerView.setAdapter(adapter);
        mLoading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Hides the panel after starting the load; showLoadError may show it again if this attempt
     * fails.
     */
    public final void reload() {
        loadSources();
        mNoConnectionContainer.setVisibility(View.GONE);
    }

    public abstract ItemAdapter<ListEntry> createSourceAdapter(List<ListEntry> adapterItems, int sourceId);

    @Override
    public final void onRefresh() {
        Observable o = RepositoryManager.getInstance().getLibraryRepository().getSources();
        o = (Observable) bindToLifecycle().call(o);
        o = (Observable) Rx.applySchedulers().call(o);
        o.subscribe(new RefreshedSourcesAction(this), new RefreshErrorAction(this));
    }

    public final void onRefreshFailed(Throwable throwable) {
        logger.w("BaseSourceListFragment", "Could not refresh sources", throwable);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Two listed keys compare by their position in order, a listed key sorts before an unlisted
     * one, and two unlisted keys use String.compareTo. With order [fr, en], the keys de, en, fr
     * sort to fr, en, de.
     */
    private static final class SourceOrderComparator implements Comparator {
        private List<String> order;

        public SourceOrderComparator(ArrayList languages) {
            order = languages;
        }

        @Override
        public final int compare(Object o, Object o2) {
            String s1 = (String) o;
            String s2 = (String) o2;
            if (order.contains(s1) && order.contains(s2)) {
                // both are contains
                return order.indexOf(s1) - order.indexOf(s2);
            }

            if (order.contains(s1)) {
                return -1;
            }

            if (order.contains(s2)) {
                return 1;
            }

            return s1.compareTo(s2);
        }
    }
}
