/*
 * Shows one manga collection in a React view, with a share menu and analytics calls. newIntent
 * stores the URL, oid, sender, targeting flag and tracking position as separate extras. onCreate
 * logs the open, onResume names the screen from the oid, and the share item logs the share and
 * then opens the invite flow. createReactFragment copies every value except the tracking position
 * into the fragment arguments, and the fragment exposes them as React props. A sticky survey
 * result is passed to React as an event and then removed.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import java.util.Locale;

import android.support.v7.app.AlertDialog;
import zalsavel.AnalyticsLogger;
import zalsavel.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import zalsavel.ShareInviteHelper;
import zalsavel.StatusResult;
import org.greenrobot.eventbus.Subscribe;
import zalsavel.ThemeStyles;

public class CollectionDetailActivity extends BaseReactActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(false));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The tracking position falls back to 0 when the extra is absent.
        AnalyticsLogger.logMangaCollectionOpen(
                getIntent().getStringExtra("oid"),
                getIntent().getStringExtra("sender"),
                getIntent().getStringExtra("url"),
                getIntent().getBooleanExtra("targeted", false),
                getIntent().getIntExtra("tracking-position", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Returning true makes the share-only menu visible.
        menuInflater.inflate(R.menu.v3_menu_share_only, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case R.id.action_share:
                // Share the collection
                String oid = getIntent().getStringExtra("oid");
                // The share is logged before the invite flow starts, using the same oid.
                AnalyticsLogger.logMangaCollectionShare(oid, getIntent().getBooleanExtra("targeted", false));
                ShareInviteHelper.shareInvite(this, "collection", oid); consumed = true;
                break;
            // Other items, such as home/up, go to the base handling.
            default: consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen name comes from the oid. For example, oid "abc" gives "manga_collection_abc", and
        // a missing oid gives "manga_collection_null". Locale.US keeps the formatting independent
        // of the device locale.
        AnalyticsLogger.setCurrentScreen(
                this,
                String.format(
                        Locale.US,
                        "manga_collection_%s",
                        getIntent().getStringExtra("oid")),
                null);
    }

    /**
     * A sticky subscription also receives a StatusResult that was posted before this subscriber
     * registered.
     */
    @Subscribe(sticky = true)
    public void onSurveyMonkeyCompleted(StatusResult result) {
        if (result.loaded) {
            // The React view receives the completion as an event with no payload.
            sendEvent("SurveyMonkeyCompleted", null);
        } else if (!result.failed) {
            // Show error if fail
            AlertDialog.Builder alertDialog = DialogHelper.createThemedBuilder(this);
            alertDialog.setTitle(alertDialog.getContext().getText(R.string.common_Error));
            alertDialog.setMessage(result.message);
            alertDialog.setNegativeButton(alertDialog.getContext().getText(R.string.common_Cancel), null);
            alertDialog.show();
        } // Else, ignore.

        // Clear event
        EventBus.getDefault().removeStickyEvent(result);
    }

    public static Intent newIntent(Context context, String url, String oid, String sender, boolean isTargeted){
        // Callers that do not supply a tracking position are logged with position 0.
        return newIntent(context, url, oid, sender, isTargeted, 0);
    }

    public static Intent newIntent(Context context, String url, String oid, String sender, boolean isTargeted, int position){
        Intent intent = new Intent(context, CollectionDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("oid", oid);
        intent.putExtra("sender", sender);
        intent.putExtra("targeted", isTargeted);
        intent.putExtra("tracking-position", position);
        return intent;
    }

    /**
     * The tracking position is only used for analytics in onCreate and is not passed to the
     * fragment.
     */
    @Override
    public final ReactFragment createReactFragment() {
        // Instantiate a new `CollectionDetailFragment` and
        // set the arguments for this fragment.
        Bundle arguments = new Bundle();
        arguments.putString("url", getIntent().getStringExtra("url"));
        arguments.putString("oid", getIntent().getStringExtra("oid"));
        arguments.putString("sender", getIntent().getStringExtra("sender"));
        arguments.putBoolean("targeted", getIntent().getBooleanExtra("targeted", false));
        CollectionDetailFragment fragment = new CollectionDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Implementation of the `CollectionDetailFragment`, which provides the react view props.
     */
    public static class CollectionDetailFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            return "CollectionDetail";
        }

        @Override
        public final Bundle getExtraProps() {
            Bundle reactProps = new Bundle();
            // The React side receives the URL under the name "jsonURL".
            reactProps.putString("jsonURL", getArguments().getString("url"));
            reactProps.putString("oid", getArguments().getString("oid"));
            reactProps.putBoolean("targeted", getArguments().getBoolean("targeted"));
            String sender = getArguments().getString("sender");
            if (sender != null && sender.length() > 0) {
                reactProps.putString("sender", sender);
            }
            return reactProps;
        }
    }
}
