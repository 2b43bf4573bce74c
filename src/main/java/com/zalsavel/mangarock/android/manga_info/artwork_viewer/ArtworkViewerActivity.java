/*
 * Shows a full-screen, swipeable gallery of artwork images passed in through intent extras, one
 * page per URL, after the thumbnail controller processes the list using the screen's pixel size.
 * onCreate builds the toolbar, lets the window draw behind a tinted status bar, moves the toolbar
 * below that bar and sets up the pager, whose page changes refresh the position title. The toolbar
 * slides off-screen on start and is flipped by toggleToolbar, whose shared toolbarVisible flag
 * decides each slide and the system UI flags. A report action appears only when the caller
 * supplied both an object id and a name.
 */
package com.zalsavel.mangarock.android.manga_info.artwork_viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.ArtworkPagerAdapter;
import zalsavel.ReportIssueHelper;

public class ArtworkViewerActivity extends BaseActivity {
  @Bind(com.zalsavel.mangarock.android.app.R.id.view_pager) ViewPager mViewPager;
  @Bind(R.id.toolbar) Toolbar mToolbar;
  /**
   * Pixel height resolved from the theme's actionBarSize; it stays 0 if the attribute cannot be
   * resolved, and only hideToolbar uses it to slide the toolbar away.
   */
  private int actionBarHeight;
  /**
   * Size of the controller's returned list, not of the incoming extra; it is the total shown in
   * the title.
   */
  private int itemCount;

  /**
   * Intent extra keys written by createIntent and read back in onCreate, the menu methods and the
   * report action.
   */
  public static String EXTRA_POSITION = "extra_position";
  public static String EXTRA_ITEMS = "extra_items";
  public static String EXTRA_NAME = "extra_name";
  public static String EXTRA_OID = "extra_oid";
  public static String EXTRA_ACTION = "extra_action";
  public static String EXTRA_SENDER = "extra_sender";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Setup view
    setContentView(com.zalsavel.mangarock.android.app.R.layout.v3_activity_artwork_viewer);
    ButterKnife.bind(this);

    // Filter artwork URLs for the screen size
    int reqW = getResources().getDisplayMetrics().widthPixels;
    int reqH = getResources().getDisplayMetrics().heightPixels;
    List<String> filteredUrls =
        AppComponentHolder.instance.appInjector.getControllerRegistry().thumbnailController
            .paginate(getIntent().getStringArrayListExtra(EXTRA_ITEMS), reqW, reqH);
    // Must be set before the updateTitle call below, which formats it into the title.
    itemCount = filteredUrls.size();

    // Setup toolbar
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // A missing position extra gives -1, which the title shows as 0.
    updateTitle(getIntent().getIntExtra(EXTRA_POSITION, -1));

    // Calc action bar height
    TypedValue tv = new TypedValue();
    if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
      actionBarHeight =
          TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
    } else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
      actionBarHeight =
          TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
    }

    // Show transparent status bar
    Window window = getWindow();
    if (window != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this,
            com.zalsavel.mangarock.android.app.R.color.black_80p));
      }
    }
    // Lets content start under the status bar and hides that bar; the immersive flag keeps it
    // hidden until the user swipes from the edge.
    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE);

    // Update toolbar margin top to fill status bar
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
    // getIdentifier returns 0 when the platform has no such dimension, and the top margin then
    // stays 0.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeight = 0;

    if (resourceId > 0) {
      statusBarHeight = getResources().getDimensionPixelSize(resourceId);
    }
    // Pushes the toolbar below the status bar, because the layout flags above let content begin at
    // the very top of the screen.
    params.setMargins(0, statusBarHeight, 0, 0);
    mToolbar.setLayoutParams(params);

    // Setup view pager
    mViewPager.setOffscreenPageLimit(1);
    mViewPager.setAdapter(new ArtworkPagerAdapter(getSupportFragmentManager(), filteredUrls));
    mViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, -1));
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      // Keeps the title in step with swipes; the other two callbacks do nothing.
      @Override public void onPageSelected(int position) {
        updateTitle(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  // Begin of Toolbar implementation ///////////////////////////////////////////////////////////////

  private void updateTitle(int position) {
    // Formats the one-based page and the total into the title string; for example, position 2 of 5
    // pages gives 3 and 5.
    getSupportActionBar().setTitle(getString(
        com.zalsavel.mangarock.android.app.R.string.artwork_viewer_title, position + 1,
        itemCount));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    try {
      if (mViewPager != null) {
        // Detaches the adapter on destroy; any exception thrown while doing so is swallowed so
        // destruction carries on.
        mViewPager.setAdapter(null);
      }
    } catch (Exception e) {
      // Ignore errors while releasing the adapter
    }
  }

  /**
   * Starts true; onStart hides the toolbar without changing it, and toggleToolbar flips it on each
   * call.
   */
  private boolean toolbarVisible = true;
  @Override public void onStart() {
    super.onStart();
    // Because the flag starts true, the first start slides the toolbar away while the flag itself
    // stays true.
    if (toolbarVisible) {
      // Hide action bar by default
      hideToolbar();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(com.zalsavel.mangarock.android.app.R.menu.v3_report_issue, menu);
    MenuItem item = menu.findItem(com.zalsavel.mangarock.android.app.R.id.action_report);
    // Report is offered only when both the object id and the name extras are present; if either is
    // null, the item is hidden.
    if (getIntent().getStringExtra(EXTRA_OID) != null
        && getIntent().getStringExtra(EXTRA_NAME) != null) {
      item.setVisible(true);
    } else {
      item.setVisible(false);
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case com.zalsavel.mangarock.android.app.R.id.action_report:
        // Forwards the action, the name wrapped in a one-element array, the object id and the
        // sender; sender is null when the intent came from the six-argument createIntent.
        ReportIssueHelper.reportIssueWithExtra(this,
            getIntent().getStringExtra(EXTRA_ACTION),
            new String[] {
                getIntent().getStringExtra(EXTRA_NAME)
            },
            getIntent().getStringExtra(EXTRA_OID),
            getIntent().getStringExtra(EXTRA_SENDER));
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void hideToolbar() {
    // Slides the toolbar up by the action bar height plus the status bar height; for example, 168
    // px plus 72 px moves it to -240. With no status bar dimension, only the action bar height is
    // used.
    mToolbar.animate()
        .translationY(
            -actionBarHeight - (getResources().getIdentifier("status_bar_height", "dimen", "android")
                > 0 ? getResources().getDimensionPixelSize(
                getResources().getIdentifier("status_bar_height", "dimen", "android")) : 0));
  }

  public final void toggleToolbar() {
    // A true flag slides the toolbar back to its resting position and a false one slides it away;
    // the flag is flipped afterwards, so the UI flags below use the new value.
    if (toolbarVisible) {
      mToolbar.animate().translationY(0);
    } else {
      hideToolbar();
    }
    toolbarVisible = !toolbarVisible;
    // When the new flag is true, the status bar is hidden in immersive mode; when it is false,
    // only the layout flags remain, so the status bar shows over the content.
    int uiOptions = toolbarVisible
        ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE
        : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
  }

  // End of Toolbar implementation /////////////////////////////////////////////////////////////////

  public static Intent createIntent(Context context,
      int position,
      ArrayList<String> items,
      String oid,
      String name,
      String action) {
    // Convenience overload that leaves the sender extra null.
    return createIntent(context, position, items, oid, name, action, null);
  }

  public static Intent createIntent(Context context,
      int position,
      ArrayList<String> items,
      String oid,
      String name,
      String action,
      String sender) {
    // All six values are stored as extras under the keys above; a null string is stored and later
    // read back as null.
    Intent intent = new Intent(context, ArtworkViewerActivity.class);
    intent.putExtra(EXTRA_POSITION, position);
    intent.putStringArrayListExtra(EXTRA_ITEMS, items);
    intent.putExtra(EXTRA_OID, oid);
    intent.putExtra(EXTRA_NAME, name);
    intent.putExtra(EXTRA_ACTION, action);
    intent.putExtra(EXTRA_SENDER, sender);
    return intent;
  }
}
