/*
 * Routes a wallpaper request to the right screen, showing an intro page with a start button when
 * the "is-open-wallpaper-first-time" preference is still true (its default). The "mode" extra
 * chooses the route: 0 opens the main wallpaper screen; any other value reads the "wids" list,
 * where one id is fetched from the purchase repository and opened in the detail screen, several
 * open a list screen, and none just closes. Static callbacks receive the activity explicitly and
 * handle the button, the toolbar arrow, the fetch result, the fetch error and the error dialog's
 * button. Every route ends in finish, so this activity never stays in the back stack after
 * leaving.
 */
package com.zalsavel.mangarock.android.screens.wallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.main.MainWallpaperActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.main.SingleListWallpaperActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.util.ArrayList;
import java.util.Collections;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.DialogHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxTransformers;
import zalsavel.ThemeStyles;
import zalsavel.WallpaperBootstrapCancelListener;
import zalsavel.WallpaperBootstrapClickListener;
import zalsavel.WallpaperBootstrapErrorConsumer;
import zalsavel.WallpaperBootstrapNavigationListener;
import zalsavel.WallpaperBootstrapOkListener;
import zalsavel.WallpaperBootstrapWallpaperConsumer;
import zalsavel.WallpaperPrefs;

public class WallpaperBootstrapActivity extends BaseActivity {

    @Bind(R.id.btn_wallpaper_start_browsing) Button mBtnStartBrowsing;
    @Bind(com.zalsavel.mangarock.android.R.id.toolbar) Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));

        Intent intent = getIntent();
        // A missing "mode" extra counts as 0, the main-screen route.
        int mode = intent.getIntExtra("mode", 0);
        if (mode == 1) {
            ArrayList<String> wids = intent.getStringArrayListExtra("wids");
            // A single-id request skips the intro page whatever the preference holds.
            if (wids != null && wids.size() == 1) {
                launchNextScreen();
                // This runs after launchNextScreen has only started the async fetch, so the
                // preference is written before the fetch result arrives.
                WallpaperPrefs.setWallpaperFirstTimeDone(false);
                return;
            }
        }

        SharedPreferences pref = AppComponentHolder.instance.appComponent.getContext().getSharedPreferences("WallpaperPref", MODE_PRIVATE);
        // The default of true means a missing preference shows the intro page.
        boolean newFlow = pref.getBoolean("is-open-wallpaper-first-time", true);
        if (newFlow) {
            setContentView(R.layout.activity_wallpaper_bootstrap);
            ButterKnife.bind(this);
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar is used without a null check; this relies on the toolbar set
            // just above.
            actionBar.setDisplayHomeAsUpEnabled(true);

            mBtnStartBrowsing.setOnClickListener(new WallpaperBootstrapClickListener(this));
            mToolbar.setNavigationOnClickListener(new WallpaperBootstrapNavigationListener(this));
            setTitle(R.string.actionbar_title_Wallpapers);
        } else {
            // With the intro already done, this activity never sets a layout and only forwards.
            launchNextScreen();
        }
    }

    /**
     * Reads the intent again instead of taking mode from onCreate, so it gives the same route
     * whether called from onCreate or from the start button.
     */
    private void launchNextScreen() {
        Intent intent = getIntent();
        int mode = intent.getIntExtra("mode", 0);
        if (mode == 0) {
            Intent wallpaperIntent = new Intent(this, MainWallpaperActivity.class);
            // The "targeted" flag is passed to every next screen, defaulting to false.
            wallpaperIntent.putExtra("targeted", getIntent().getBooleanExtra("targeted", false));
            startActivity(wallpaperIntent);
            finish();
        } else {
            ArrayList<String> wids = intent.getStringArrayListExtra("wids");
            // A non-zero mode with no ids has nowhere to go, so the activity simply closes.
            if (wids == null || wids.size() == 0) {
                finish();
                return;
            }
            if (wids.size() == 1) {
                String id = wids.get(0);
                Observable<Wallpaper> source = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                        .purchaseRepository.getWallpaperByName(id);
                // Apply the activity's transformer, then the scheduler transformer
                Observable lifecycleSource = source.compose(bindToLifecycle());
                // The four-argument subscribe supplies onNext, onError, onComplete and
                // onSubscribe; the last two are no-ops, so only a value or an error moves the
                // screen on.
                lifecycleSource.compose(RxTransformers.getComputationTransformer())
                        .subscribe(new WallpaperBootstrapWallpaperConsumer(this, id),
                                new WallpaperBootstrapErrorConsumer(this),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        );
            } else {
                // Two or more ids, e.g. ["a","b"], open the list screen with the same ids.
                Intent listIntent = new Intent(this, SingleListWallpaperActivity.class);
                listIntent.putStringArrayListExtra("wids", wids);
                listIntent.putExtra("targeted", getIntent().getBooleanExtra("targeted", false));
                startActivity(listIntent);
                finish();
            }
        }
    }

    /**
     * Calls setWallpaperFirstTimeDone(false), as the single-id path in onCreate does, then routes
     * by mode from the intent.
     */
    public static void onStartBrowsingClicked(WallpaperBootstrapActivity THIS, View v) {
        WallpaperPrefs.setWallpaperFirstTimeDone(false);
        THIS.launchNextScreen();
    }

    public static void onBackClicked(WallpaperBootstrapActivity THIS, View v) {
        THIS.finish();
    }

    /**
     * A null wallpaper gets the same non-cancelable error dialog as a failed fetch, but its Close
     * button uses WallpaperBootstrapCancelListener.
     */
    public static void onWallpaperLoaded(WallpaperBootstrapActivity THIS, String id, Wallpaper value) {
        if (value == null) {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(THIS);
            builder.setTitle(builder.getContext().getText(R.string.error_some_thing_wrong_title));
            builder.setMessage(builder.getContext().getText(R.string.error_some_thing_wrong_message));
            WallpaperBootstrapCancelListener listener = new WallpaperBootstrapCancelListener(THIS);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Close), listener);
            builder.setCancelable(false);
            builder.show();
            return;
        }

        // The detail screen is given the id, while the wallpaper itself is handed over through
        // WallpaperHelper's shared list, set here to just this one item.
        WallpaperHelper.getInstance().wallpapers = Collections.singletonList(value);
        Intent intent = new Intent(THIS, WallpaperDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("location", "wallpapers_list");
        intent.putExtra("targeted", THIS.getIntent().getBooleanExtra("targeted", false));
        THIS.startActivity(intent);
        THIS.finish();
    }

    /**
     * With setCancelable(false), the dialog can be left only through its Close button, whose
     * listener gets this activity.
     */
    public static void onWallpaperLoadFailed(WallpaperBootstrapActivity THIS, Throwable error) {
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(THIS);
        builder.setTitle(builder.getContext().getText(R.string.error_some_thing_wrong_title));
        builder.setMessage(builder.getContext().getText(R.string.error_some_thing_wrong_message));
        WallpaperBootstrapOkListener listener = new WallpaperBootstrapOkListener(THIS);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Close), listener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Closes the activity when the error dialog's button is pressed; dialog and which are ignored.
     */
    public static void onErrorDialogOk(WallpaperBootstrapActivity THIS, DialogInterface dialog, int which) {
        THIS.finish();
    }

    /**
     * Also just closes the activity; the dialog and button arguments are unused.
     */
    public static void onErrorDialogCancel(WallpaperBootstrapActivity THIS, DialogInterface dialog, int which) {
        THIS.finish();
    }
}
