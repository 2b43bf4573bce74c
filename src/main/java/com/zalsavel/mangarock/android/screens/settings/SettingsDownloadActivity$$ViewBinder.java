/*
 * Wires SettingsDownloadActivity to its layout. bind looks up five views by id, stores them in the
 * activity's fields, and attaches click handlers to the favorite and download rows. unbind clears
 * only the stored fields. The favorite row is both stored and made clickable, while the download
 * row only gets a click handler. bind must run after the layout is set, because every lookup is
 * required and fails when its id is absent.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class SettingsDownloadActivity$$ViewBinder<T extends SettingsDownloadActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text in each lookup only names the field or method, for the error raised when
        // the view is missing.
        target.mSwitchDownload = finder.castView((View) finder.findRequiredView(source, R.id.setting_from_download_action, "field 'mSwitchDownload'"), R.id.setting_from_download_action, "field 'mSwitchDownload'");
        target.mSwitchFavorite = finder.castView((View) finder.findRequiredView(source, R.id.setting_from_favorite_action, "field 'mSwitchFavorite'"), R.id.setting_from_favorite_action, "field 'mSwitchFavorite'");
        target.mTextFavorite = finder.castView((View) finder.findRequiredView(source, R.id.setting_from_favorite_sub_title, "field 'mTextFavorite'"), R.id.setting_from_favorite_sub_title, "field 'mTextFavorite'");
        target.favContainer = finder.findRequiredView(source, R.id.setting_from_favorite_container, "field 'favContainer' and method 'onFavoriteClick'");
        // Each row click reaches the activity through a debouncing listener, which suppresses
        // rapid repeated clicks.
        target.favContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onFavoriteClick();
            }
        });
        target.favContainerDivider = finder.findRequiredView(source, R.id.setting_from_favorite_container_divider, "field 'favContainerDivider'");
        ((View) finder.findRequiredView(source, R.id.setting_from_download_container, "method 'onDownloadClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onDownloadClick();
            }
        });
    }

    @Override
    public void unbind(T activity) {
        // Only the fields are cleared here; the click listeners stay attached to the views.
        activity.mSwitchDownload = null;
        activity.mSwitchFavorite = null;
        activity.mTextFavorite = null;
        activity.favContainer = null;
        activity.favContainerDivider = null;
    }
}
