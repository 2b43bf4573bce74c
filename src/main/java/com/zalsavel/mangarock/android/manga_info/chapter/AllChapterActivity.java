/*
 * Opens the full chapter list for one manga. The activity reads its launch intent and copies the
 * id, o-id, new-chapter flag, frequency and clear-update flag into an AllChapterFragment's
 * arguments under the same keys. It then places that fragment in the layout's container. It also
 * themes itself and turns the toolbar into an action bar that shows an up arrow and takes its
 * title from the intent.
 */
package com.zalsavel.mangarock.android.manga_info.chapter;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.ThemeStyles;

public final class AllChapterActivity extends BaseActivity {
    /**
     * A shared Marker instance; the byte passed to the public constructor is not stored anywhere.
     */
    public static final Marker EMPTY_MARKER = new Marker((byte) 0);
    public static final class Marker {
        private Marker() {
        }

        public Marker(byte b) {
            this();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {


        super.onCreate(bundle);
        // The theme is set before setContentView so the inflated layout and toolbar pick it up.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(R.layout.v3_layout_activity_contain_fragment);


        final Toolbar toolbar = (Toolbar) findViewById(com.zalsavel.mangarock.android.R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra("arg-title"));
        }

        final AllChapterFragment.Companion companion = AllChapterFragment.Companion;
        // Without an arg-id extra the fragment receives -1.
        final int id = getIntent().getIntExtra("arg-id", -1);
        final String oid = getIntent().getStringExtra("arg-o-id");
        // Throws a NullPointerException if the intent carries no arg-o-id, so callers must supply
        // it; the other extras may be absent.
        Intrinsics.checkNotNullExpressionValue(oid, "intent.getStringExtra(ARG_MANGA_O_ID)");

        final boolean isNewChapter = getIntent().getBooleanExtra("extra-force-show-new-chapter", false);
        final String frequency = getIntent().getStringExtra("extra-frequency");
        final boolean canClearUpdate = getIntent().getBooleanExtra("can_clear_update", false);
        Intrinsics.checkNotNullParameter(oid, "oid");
        final AllChapterFragment allChapterFragment = new AllChapterFragment();
        final Bundle bundleArgs = new Bundle();
        bundleArgs.putInt("arg-id", id);
        bundleArgs.putString("arg-o-id", oid);
        bundleArgs.putBoolean("extra-force-show-new-chapter", isNewChapter);
        bundleArgs.putString("extra-frequency", frequency);
        bundleArgs.putBoolean("can_clear_update", canClearUpdate);
        allChapterFragment.setArguments(bundleArgs);

        final AllChapterFragment chapterFragment = allChapterFragment;
        // Only on first creation: after a configuration change the fragment manager restores the
        // earlier fragment, and replacing it would discard its restored state.
        if (bundle == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(com.zalsavel.mangarock.android.R.id.container, chapterFragment, "AllChapterFragment");
            ft.commit();
        }

    }
}
