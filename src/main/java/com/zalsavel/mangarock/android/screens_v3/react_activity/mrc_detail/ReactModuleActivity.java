/*
 * Generic host that opens any React module by name. createIntent stores the module name, the
 * action-bar flag and the title, then merges the caller's extras, plus a non-empty sender, into
 * the Intent. createReactFragment hands on the module name and the whole extras bundle. The
 * fragment uses the name as its root id and the bundle as its props.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import zalsavel.ThemeStyles;

public class ReactModuleActivity extends BaseReactActivity {

    public static Intent createIntent(Context context, String moduleName, boolean actionBar,String titleBar, Bundle extras,String sender) {
        // The sender is written into the caller's own Bundle, which is modified in place.
        if (sender != null && sender.length() > 0) {
            extras.putString("sender", sender);
        }
        Intent intent = new Intent(context, ReactModuleActivity.class);
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("action_bar", actionBar);
        intent.putExtra("title_bar",titleBar);
        // The extras merge last, so a key in them named moduleName, action_bar or title_bar
        // overwrites the value set above.
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent =getIntent();
        boolean actionBar =intent.getBooleanExtra("action_bar",false);
        // With no action bar this passes true, the value the screens here without an action bar
        // use.
        setTheme(ThemeStyles.getThemeRes(!actionBar));
        if(actionBar) {
            ActionBar actionBarCompat = getSupportActionBar();
            actionBarCompat.setDisplayHomeAsUpEnabled(true);
            actionBarCompat.setTitle(intent.getStringExtra("title_bar"));
        }
    }

    @Override
    public final ReactFragment createReactFragment() {
        ReactModuleFragment fragment = new ReactModuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", getIntent().getStringExtra("moduleName"));
        // getExtras holds every extra, so the props also carry moduleName, action_bar and
        // title_bar.
        bundle.putBundle("bundle_param",getIntent().getExtras());
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class ReactModuleFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            // The module name alone decides which React component mounts.
            return getArguments().getString("moduleName");
        }

        @Override
        public final Bundle getExtraProps() {
            return getArguments().getBundle("bundle_param");
        }
    }
}
