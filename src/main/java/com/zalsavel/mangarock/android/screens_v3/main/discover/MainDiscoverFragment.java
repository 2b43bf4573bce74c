/*
 * Hosts the discover screen: a tabbed pager with a linked tab strip. The selected page is saved to
 * the host activity when it is a ValueStore, restored from it when the view is created, and
 * reported to analytics on each change. onCreateView posts a hide task against the host's app bar,
 * and onResume posts a show task. onResume also subscribes to the event bus and onPause
 * unsubscribes, so sticky tab-switch events are handled only while the fragment is resumed. The
 * search menu item tells the search screen whether the third page was showing, and onDestroyView
 * saves the page and gives the app bar its elevation back.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.search.SearchActivity;

import java.io.Serializable;

import zalsavel.AnalyticsLogger;
import zalsavel.AppBarHost;
import zalsavel.AppComponentHolder;
import zalsavel.DiscoverPagerAdapter;
import zalsavel.DiscoverViewHideTask;
import zalsavel.DiscoverViewShowTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import zalsavel.GiftAdConfig;
import zalsavel.GiftController;
import zalsavel.IndexHolder2;
import zalsavel.Logger;
import zalsavel.MiscUtils;
import zalsavel.ValueStore;

public class MainDiscoverFragment extends BaseFragment {
  private static Logger log = Logger.createLogger().tag("DiscoverMainFragment").reset();

  /**
   * Injected from the inflated layout by ButterKnife.bind in onCreateView.
   */
  @Bind(R.id.tab_layout) TabLayout mTabLayout;
  @Bind(R.id.view_pager) ViewPager mViewPager;


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
    // fragment.
    setHasOptionsMenu(true);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.v3_frag_discover, container, false);
    // Must run before the lines below, which dereference the injected pager and tab layout.
    ButterKnife.bind(this, rootView);
    mViewPager.setAdapter(new DiscoverPagerAdapter(getChildFragmentManager(),
        getResources().getStringArray(R.array.discovery_tab_layout_title)
    ));
    // Keeps two pages on each side of the current one alive, so switching between nearby tabs does
    // not recreate their fragments.
    mViewPager.setOffscreenPageLimit(2);
    // Builds the tabs from the adapter's page titles and keeps tab and page selection in sync both
    // ways.
    mTabLayout.setupWithViewPager(mViewPager);

    if (getActivity() instanceof AppBarHost) {
      final View appBarLayout = ((AppBarHost) getActivity()).getAppBarLayout();
      // Posted rather than run directly, so the task runs on a later pass of the main loop, after
      // this view creation has finished.
      appBarLayout.post(new DiscoverViewHideTask(appBarLayout));
    }

    // restore the last selected tab, falling back to the first one
    Object savedTab = null;
    if (getActivity() instanceof ValueStore) {
      // Slot 0 is the same slot onDestroyView writes the current page into, so a recreated view
      // returns to the page the user left.
      savedTab = ((ValueStore) getActivity()).getValue(0);
    }
    // A stored value must be an Integer or this cast throws. When nothing was saved, or the
    // activity has no store, page 0 is used.
    final int currentTab = savedTab != null ? (Integer) savedTab : 0;
    mViewPager.setCurrentItem(currentTab, false);
    // The listener is added after setCurrentItem, so restoring the page is not reported to
    // analytics as a page change.
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Pages 0, 1 and 2 map to screen names. Any other position reports nothing.
        if (position == 0) {
          AnalyticsLogger.setCurrentScreen(getActivity(), "discover_for_you", null);
        } else if (position == 1) {
          AnalyticsLogger.setCurrentScreen(getActivity(), "discover_all", null);
        } else if (position == 2) {
          AnalyticsLogger.setCurrentScreen(getActivity(), "discover_latest", null);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    return rootView;
  }

  private static boolean isSurpriseGiftEnabled() {
    boolean visible = false;
    try {
      // A null anywhere along the config chain throws. The exception is caught below and the
      // result stays false, so the gift is hidden on any load failure.
      final GiftAdConfig config = (GiftAdConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-gift-config", GiftAdConfig.class);
      visible = config.giftConfig.giftPositions.discover.enabled;
    } catch (Exception error) {
      log.error(error, "load discover gift error");
    }
    return visible;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    final Activity activity = getActivity();
    // Skips the gift updates when the menu is built while detached or after the activity is
    // destroyed.
    if (activity != null && !activity.isDestroyed()) {
      if (activity instanceof GiftController.GiftListener) {
        final GiftController.GiftListener listener = (GiftController.GiftListener) activity;
        listener.onGiftCountChanged(R.id.action_surprised_gift);
        listener.onGiftVisibilityChanged(isSurpriseGiftEnabled());
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed = true;
    switch (item.getItemId()) {
      case R.id.action_search_main: {
        // Page 2 is the one reported as discover_latest. A null pager counts as not on that page.
        final boolean fromLatestTab = mViewPager != null && mViewPager.getCurrentItem() == 2;
        log.warn("search clicked fromLatestTab: " + fromLatestTab);
        final Activity activity = getActivity();
        final Intent intent = new Intent(activity, SearchActivity.class);
        // The array pairs the key "from-latest-tab" with the boxed boolean.
        intent.putExtras(MiscUtils.toBundle(
            new Serializable[]{"from-latest-tab", fromLatestTab}
        ));
        startActivity(intent);
        break;
      }
      default:
        // Items not handled here go to the base class, and its result is returned.
        consumed = super.onOptionsItemSelected(item);
        break;
    }
    return consumed;
  }

  @Override public void onDestroyView() {
    // Read before super.onDestroyView while the pager still exists, then stored in slot 0 for the
    // next onCreateView.
    final int currentTab = mViewPager.getCurrentItem();
    if (getActivity() instanceof ValueStore) {
      ((ValueStore) getActivity()).setValue(0, currentTab);
    }
    if (getActivity() instanceof AppBarHost) {
      // Gives the host's app bar the common_4dp elevation again as this view goes away.
      ViewCompat.setElevation(((AppBarHost) getActivity())
          .getAppBarLayout(), getResources().getDimensionPixelOffset(R.dimen.common_4dp));
    }
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() instanceof AppBarHost) {
      final View appBarLayout = ((AppBarHost) getActivity()).getAppBarLayout();
      // Runs on every resume, while the hide task runs once per view creation.
      appBarLayout.post(new DiscoverViewShowTask(appBarLayout));
    }
    // Because the subscriber is sticky, an IndexHolder2 posted while paused is delivered as soon
    // as the fragment registers here.
    EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    // Pairs with the register in onResume; EventBus throws if the same subscriber registers twice
    // without unregistering.
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  @Subscribe(sticky = true)
  public void onChangeDiscoverTabEvent(IndexHolder2 holder) {
    // Values 3, 4 and 5 select pages 0, 1 and 2; for example, 4 jumps to the second page without
    // animation. Other values leave the page alone, but the event is still removed.
    switch (holder.value) {
      case 3:
        mViewPager.setCurrentItem(0, false);
        break;
      case 4:
        mViewPager.setCurrentItem(1, false);
        break;
      case 5:
        mViewPager.setCurrentItem(2, false);
        break;
      default:
        break;
    }

    // Clearing the sticky event stops it from switching the tab again the next time the fragment
    // resumes and registers.
    EventBus.getDefault().removeStickyEvent(holder);
  }

  /**
   * Both static helpers flatten the given view by setting its elevation to 0.
   */
  public static void removeViewElevation(final View view) {
    ViewCompat.setElevation(view, 0);
  }

  public static void removeElevation(final View bottomTabLayout) {
    ViewCompat.setElevation(bottomTabLayout, 0);
  }
}
