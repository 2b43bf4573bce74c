/*
 * Opens a React view that browses a manga collection. newIntent packs the title, object ids,
 * banner URL, sender, URL and targeting flag into one extras bundle. onCreate reads the title for
 * the action bar. createReactFragment copies the remaining values into the fragment arguments, and
 * the fragment turns them into React props.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import zalsavel.ThemeStyles;

/**
 * Activity for browsing a manga collection.
 */
public class CollectionBrowserActivity extends BaseReactActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(false));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() is null for an intent with no extras, which makes this call throw; intents
        // built by newIntent always carry the bundle.
        getSupportActionBar().setTitle(getIntent().getExtras().getString("arg-title"));
    }

    /**
     * Every value goes into one Bundle that is added with putExtras, and the URL is stored under
     * the key "hash".
     */
    public static Intent newIntent(Context context, String url, String title, String[] oids, String bannerUrl, String sender, boolean isTargeted){
        Intent intent = new Intent(context, CollectionBrowserActivity.class);
        Bundle arguments = new Bundle();
        arguments.putString("arg-title", title);
        arguments.putStringArray("oids", oids);
        arguments.putString("banner_url", bannerUrl);
        arguments.putString("sender", sender);
        arguments.putString("hash", url);
        arguments.putBoolean("targeted", isTargeted);
        intent.putExtras(arguments);
        return intent;
    }

    @Override
    public final ReactFragment createReactFragment() {
        // Instantiate a new `CollectionBrowserFragment` and
        // set the arguments for this fragment.
        CollectionBrowserFragment fragment = new CollectionBrowserFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArray("oids", getIntent().getExtras().getStringArray("oids"));
        arguments.putString("banner_url", getIntent().getExtras().getString("banner_url"));
        arguments.putString("sender", getIntent().getExtras().getString("sender"));
        arguments.putString("hash", getIntent().getExtras().getString("hash"));
        // Reads the same extras through getBooleanExtra, defaulting to false when the flag is
        // absent.
        arguments.putBoolean("targeted", getIntent().getBooleanExtra("targeted", false));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Implementation of the `CollectionBrowserFragment`, which provides the react view props.
     */
    public static class CollectionBrowserFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            return "CollectionBrowser";
        }

        @Override
        public final Bundle getExtraProps() {
            // A new bundle on each call, so changing the props never touches the fragment
            // arguments.
            Bundle reactProps = new Bundle();
            String sender = getArguments().getString("sender");
            // The sender is added only when it is non-empty, while the other values are copied
            // even when they are null.
            if (sender != null && sender.length() > 0) {
                reactProps.putString("sender", sender);
            }
            reactProps.putString("banner_url", getArguments().getString("banner_url"));
            reactProps.putString("hash", getArguments().getString("hash"));
            reactProps.putStringArray("oids", getArguments().getStringArray("oids"));
            reactProps.putBoolean("targeted", getArguments().getBoolean("targeted"));
            return reactProps;
        }
    }
}
