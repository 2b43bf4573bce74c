/*
 * Shows manga sources grouped by language in a swipe-to-refresh list, and leaves building the
 * adapter to subclasses through createAdapter. After onCreateView binds the views,
 * onActivityCreated calls loadSources, which shows the progress bar and runs a load bound to the
 * lifecycle; onSourcesLoaded installs a new adapter, while onLoadFailed hides the progress views
 * and may show the error container. A swipe calls onRefresh; onRefreshSourcesLoaded then reloads
 * the list and onRefreshFailed stops the spinner. The static handlers take the fragment as an
 * argument and work on its view fields, its adapter and the two injected services.
 */
package com.zalsavel.mangarock.android.screens.select_source;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import zalsavel.AppComponentHolder;
import zalsavel.DividerItem;
import zalsavel.ItemState;
import zalsavel.MangaSourceStore;
import zalsavel.MultiTypeListAdapter;
import zalsavel.Logger;
import zalsavel.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RecordMarkerH;
import zalsavel.RxTransformers;
import zalsavel.SourceCheckboxItem;
import zalsavel.SourceErrorConsumer;
import zalsavel.SourceHeaderItem;
import zalsavel.SourceListCallable;
import zalsavel.SourceListClickListener;
import zalsavel.SourceListConsumer;
import zalsavel.SourceListErrorConsumer;
import zalsavel.SourceListItem;
import zalsavel.SourceListPairConsumer;
import zalsavel.SourceNameCallable;
import zalsavel.TitleCaseUtils;
import zalsavel.Workspace;

public abstract class BaseSourceListFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener {
  private static final Logger logger = Logger.createLogger().tag("BaseSourceListFragment")
      .reset();
  @Bind(R.id.swipe_refresh_layout) protected SwipeRefreshLayout mSwipeRefreshLayout;
  @Bind(R.id.recycler_view) protected RecyclerView mRecyclerView;
  @Bind(R.id.error_container) protected ViewGroup mNoConnectionContainer;
  @Bind(R.id.loading) protected ProgressBar mLoading;
  /**
   * Replaced by onSourcesLoaded on every successful load, and null until the first load finishes.
   */
  protected MultiTypeListAdapter<SourceListItem> adapter;
  /**
   * Both services are read from the app-wide injector when the fragment is constructed, so the
   * holder must be set up before any instance is created.
   */
  MangaSourceStore sourceService =
      AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
  RecordMarkerH settings = AppComponentHolder.instance.appInjector.getRecordMarkerH();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The views are bound right after inflation because every later step in this method, and
    // loadSources too, uses the bound fields.
    View view = inflater.inflate(R.layout.frag_select_current_source, container, false);
    ButterKnife.bind(this, view);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    SourceListClickListener clickListener = new SourceListClickListener(this);
    mNoConnectionContainer.findViewById(R.id.btn_try_again)
        .setOnClickListener(clickListener);
    mSwipeRefreshLayout.setDistanceToTriggerSync(
        (int) getResources().getDimension(R.dimen.swipe_refresh_distance));
    mSwipeRefreshLayout.setOnRefreshListener(this);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView in the fragment lifecycle, so mLoading is already bound when
    // loadSources uses it.
    loadSources();
  }

  @Override
  public void onRefresh() {
    Observable<List<MangaSource>> refreshObservable =
        sourceService.getSourcesByLanguage(
            Workspace.getInstance().config.getString("app-country"));
    // bind to the lifecycle first, then apply the schedulers transformer
    Observable boundObservable = refreshObservable.compose(bindToLifecycle());
    // The completion and subscription callbacks do nothing; only the next-item and error consumers
    // react.
    boundObservable.compose(RxTransformers.getComputationTransformer())
        .subscribe(new SourceListConsumer(this), new SourceErrorConsumer(this),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  private Observable<Pair<List<SourceListItem>, Integer>> createLoadObservable() {
    String appCountry = Workspace.getInstance().config.getString("app-country");
    logger.debug("appCountry = %s", appCountry);
    // The country is read when the observable is built, not when it is subscribed; the callable
    // itself runs only on subscription.
    return Observable.fromCallable(new SourceNameCallable(this, appCountry));
  }

  private void loadSources() {
    // Made visible before subscribing; onSourcesLoaded and onLoadFailed hide it again.
    mLoading.setVisibility(View.VISIBLE);
    Observable<Pair<List<SourceListItem>, Integer>> observable2 = createLoadObservable();
    // bind to the lifecycle first, then apply the schedulers transformer
    Observable boundObservable = observable2.compose(bindToLifecycle());
    boundObservable.compose(RxTransformers.getComputationTransformer())
        .subscribe(new SourceListPairConsumer(this), new SourceListErrorConsumer(this),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  public static void onRetryClick(BaseSourceListFragment fragment, View v) {
    fragment.loadSources();
    fragment.mNoConnectionContainer.setVisibility(View.GONE);
  }

  public static void onRefreshSourcesLoaded(BaseSourceListFragment fragment,
      List<MangaSource> sources) {
    // The list is rebuilt through loadSources, which reads the sources again through the normal
    // load path.
    fragment.loadSources();
  }

  public static void onRefreshFailed(BaseSourceListFragment fragment, Throwable error) {
    logger.info("BaseSourceListFragment", "Could not refresh sources", error);
    fragment.mSwipeRefreshLayout.setRefreshing(false);
  }

  public static Pair<List<SourceListItem>, Integer> loadSourcesForCountry(
      BaseSourceListFragment fragment, String country) {
    // Each blockingFirst waits on the calling thread for the first emission and throws if the
    // source completes empty, so this must run off the main thread.
    Map<String, List<MangaSource>> sourcesByLanguage =
        fragment.sourceService.getSourcesGrouped(country).blockingFirst();
    logger.debug("Number of sources by country: %s", sourcesByLanguage.size());
    List<MangaSource> customSources =
        fragment.sourceService.loadSourcesByLanguage(country).blockingFirst();
    List<SourceListItem> items = (List<SourceListItem>) Observable.fromCallable(
        new SourceListCallable(sourcesByLanguage, customSources))
        .blockingFirst();
    // A negative stored id falls back to the first custom source when there is one; for example, a
    // stored -1 with custom sources of ids 7 and 3 gives 7. With no custom sources, the negative
    // id is returned as it is.
    int currentSourceId = fragment.settings.getInt("manga-source");
    boolean allSourcesEmpty = customSources == null || customSources.size() == 0;
    if (currentSourceId < 0 && !allSourcesEmpty) {
      currentSourceId = customSources.get(0).getId();
    }
    return new Pair<>(items, currentSourceId);
  }

  public static void onSourcesLoaded(BaseSourceListFragment fragment,
      Pair<List<SourceListItem>, Integer> result) {
    List<SourceListItem> items = result.first;
    int scrollTo = result.second;
    fragment.adapter = fragment.createAdapter(items);
    fragment.mRecyclerView.setAdapter(fragment.adapter);
    fragment.mLoading.setVisibility(View.GONE);
    fragment.mSwipeRefreshLayout.setRefreshing(false);
  }

  protected abstract MultiTypeListAdapter<SourceListItem> createAdapter(
      List<SourceListItem> items);

  public static void onLoadFailed(BaseSourceListFragment fragment, Throwable e) {
    logger.wtf("BaseSourceListFragment", e.getMessage(), e);
    fragment.mLoading.setVisibility(View.GONE);
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    // The error container is shown only when the network status check returns something other than
    // 1; otherwise the loading views are just hidden.
    if (NetworkUtils.getNetworkStatus(false, false) != 1) {
      fragment.mNoConnectionContainer.setVisibility(View.VISIBLE);
    }
  }

  public static List<SourceListItem> buildSourceItems(
      Map<String, List<MangaSource>> grouped, List<MangaSource> customSources) {
    // The languages come from the grouped map's keys. The comparator ranks first, in that order,
    // the languages used by custom sources, plus the app language if it is not among them.
    Set<String> languages = grouped.keySet();
    List<String> languageCode = new ArrayList<>(languages);
    List<String> customLanguages = new ArrayList<>();
    if (customSources != null) {
      for (MangaSource source : customSources) {
        customLanguages.add(source.getLanguage());
      }
    }
    String currentLanguage =
        Workspace.getInstance().config.getString("app-language");
    if (!customLanguages.contains(currentLanguage)) {
      customLanguages.add(currentLanguage);
    }
    Collections.sort(languageCode, new SourceLanguageComparator(customLanguages));

    List<SourceListItem> items = new ArrayList<>();
    for (String code : languageCode) {
      String workCode = code;
      // These two codes carry a region part, so only the base language is used to build the Locale
      // whose own-language name becomes the header title; the header keeps the original code as
      // its key.
      if (code.equals("pt-br")) {
        workCode = "pt";
      }
      if (code.equals("zh-cn")) {
        workCode = "zh";
      }
      Locale locale = new Locale(workCode);
      String name = locale.getDisplayLanguage(locale);
      name = TitleCaseUtils.capitalizeWords(name, null);
      SourceHeaderItem headerItem = new SourceHeaderItem(code, name);
      List<SourceCheckboxItem> checkBoxes = new ArrayList<>();
      int cusIndex = 0;
      // Only ENABLED and DISABLED sources become checkboxes; any other status is left out of the
      // list.
      for (MangaSource source : grouped.get(code)) {
        ItemState status = source.getStatus();
        if (status.equals(ItemState.ENABLED) || status.equals(ItemState.DISABLED)) {
          int id = source.getId();
          String sourceName = source.getSourceName();
          String description = source.getDescription();
          ItemState itemState = source.getStatus();
          boolean recommended = source.recommended;
          SourceCheckboxItem item = new SourceCheckboxItem(id, sourceName, description,
              itemState, recommended);
          item.header = headerItem;
          // recommended sources are kept ahead of the others
          if (source.recommended) {
            // Recommended sources are inserted at a moving index, so they keep their input order;
            // for example, A (recommended), B, C (recommended) yields A, C, B.
            checkBoxes.add(cusIndex, item);
            cusIndex++;
          } else {
            checkBoxes.add(item);
          }
        }
      }
      // A language whose sources were all filtered out gets no header, no items and no divider.
      if (checkBoxes.size() > 0) {
        items.add(headerItem);
        items.addAll(checkBoxes);
        headerItem.children = checkBoxes;
        items.add(new DividerItem());
      }
    }
    return items;
  }

  // Languages in languageOrder come first in that order, the rest alphabetically.
  static final class SourceLanguageComparator implements Comparator<String> {
    /**
     * Position in this list is the rank; indexOf uses the first occurrence, so duplicates do not
     * change the order.
     */
    private List<String> languageOrder;

    public SourceLanguageComparator(List<String> languageOrder) {
      this.languageOrder = languageOrder;
    }

    @Override public final int compare(String s1, String s2) {
      // Example with the order [en, es]: sorting fr, es, de, en gives en, es, de, fr. The index
      // difference cannot overflow because both values are list positions.
      if (languageOrder.contains(s1) && languageOrder.contains(s2)) {
        return languageOrder.indexOf(s1) - languageOrder.indexOf(s2);
      }
      if (languageOrder.contains(s1)) {
        return -1;
      }
      if (languageOrder.contains(s2)) {
        return 1;
      }

      return s1.compareTo(s2);
    }
  }
}
