/*
 * Shows one genre in a React view, with a share menu and analytics. newIntent stores the oid,
 * genre name, msid and sender. onCreate shows the genre name as the action bar title, and onResume
 * reports a fixed screen name. createReactFragment moves the oid, msid and sender into the
 * fragment arguments, and the fragment exposes them as React props, adding the sender only when it
 * is non-empty.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import zalsavel.AnalyticsLogger;
import zalsavel.ShareInviteHelper;
import zalsavel.ThemeStyles;

public class GenreDetailActivity extends BaseReactActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(false));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title is the genre name passed to newIntent; it is null if that extra is missing.
        actionBar.setTitle(getIntent().getStringExtra("genre_name"));
    }

    public static Intent newIntent(Context context, String oid, String genreName, int msid, String sender){
        Intent intent = new Intent(context, GenreDetailActivity.class);
        intent.putExtra("oid", oid);
        intent.putExtra("genre_name", genreName);
        intent.putExtra("msid", msid);
        intent.putExtra("sender", sender);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.v3_menu_share_only, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.setCurrentScreen(this, "genre_page", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case R.id.action_share:
                // Share the genre
                ShareInviteHelper.shareInvite(this, "genre", getIntent().getStringExtra("oid")); consumed = true;
                break;
            default: consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public final ReactFragment createReactFragment() {
        // Instantiate a new `GenreDetailFragment` and
        // set the arguments for this fragment.
        GenreDetailFragment fragment = new GenreDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("oid", getIntent().getStringExtra("oid"));
        // Falls back to 71 only when the extra is absent; newIntent always sets it.
        arguments.putInt("msid", getIntent().getIntExtra("msid", 71));
        arguments.putString("sender", getIntent().getStringExtra("sender"));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Implementation of the `GenreDetailFragment`, which provides the react view props.
     */
    public static class GenreDetailFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            return "GenreDetail";
        }

        @Override
        public final Bundle getExtraProps() {
            Bundle reactProps = new Bundle();
            reactProps.putString("oid", getArguments().getString("oid"));
            // getInt returns 0 for a missing key, but createReactFragment always sets msid.
            reactProps.putInt("msid", getArguments().getInt("msid"));
            String sender = getArguments().getString("sender");
            if (sender != null && sender.length() > 0) {
                reactProps.putString("sender", sender);
            }
            return reactProps;
        }
    }
}
