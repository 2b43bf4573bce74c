/*
 * Wires MDAdvancedSettingsFragmentDialog to its layout. bind finds each required view in source,
 * casts it into the matching target field and attaches debounced click listeners that call the
 * target's handler methods. Twelve fields are filled, and nine containers get click handlers. The
 * webtoon and volume-reverse containers are both a field and a click target. unbind nulls the
 * twelve fields.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.R;

// Generated code from Butter Knife. Do not modify!
public class MDAdvancedSettingsFragmentDialog$$ViewBinder<T extends com.zalsavel.mangarock.android.viewer.app.MDAdvancedSettingsFragmentDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView casts the found view to the field's type and reports that same description if
        // the cast fails.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.checkbox_auto_lock_zoom, "field 'mCheckBoxAutoLockZoom'");
        target.mCheckBoxAutoLockZoom = finder.castView(view, R.id.checkbox_auto_lock_zoom, "field 'mCheckBoxAutoLockZoom'");
        view = finder.findRequiredView(source, R.id.checkbox_tap_twice, "field 'mCheckBoxTapTwice'");
        target.mCheckBoxTapTwice = finder.castView(view, R.id.checkbox_tap_twice, "field 'mCheckBoxTapTwice'");
        view = finder.findRequiredView(source, R.id.checkbox_auto_download_chapter, "field 'mCheckBoxAutoDownloadChapter'");
        target.mCheckBoxAutoDownloadChapter = finder.castView(view, R.id.checkbox_auto_download_chapter, "field 'mCheckBoxAutoDownloadChapter'");
        view = finder.findRequiredView(source, R.id.checkbox_auto_delete_chapters, "field 'mCheckBoxAutoDeleteChapters'");
        target.mCheckBoxAutoDeleteChapters = finder.castView(view, R.id.checkbox_auto_delete_chapters, "field 'mCheckBoxAutoDeleteChapters'");
        view = finder.findRequiredView(source, R.id.checkbox_smart_reading, "field 'mCheckBoxSmartReading'");
        target.mCheckBoxSmartReading = finder.castView(view, R.id.checkbox_smart_reading, "field 'mCheckBoxSmartReading'");
        view = finder.findRequiredView(source, R.id.checkbox_webtoon, "field 'mCheckBoxWebtoon'");
        target.mCheckBoxWebtoon = finder.castView(view, R.id.checkbox_webtoon, "field 'mCheckBoxWebtoon'");
        // One lookup feeds both the field and the click handler for this container.
        view = finder.findRequiredView(source, R.id.container_webtoon, "field 'mContainerWebtoon' and method 'onWebtoonModeContainerClicked'");
        target.mContainerWebtoon = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWebtoonModeContainerClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_discovery, "field 'mCheckBoxDiscovery'");
        target.mCheckBoxDiscovery = finder.castView(view, R.id.checkbox_discovery, "field 'mCheckBoxDiscovery'");
        view = finder.findRequiredView(source, R.id.checkbox_volume_navigation, "field 'mCheckBoxVolumeNavigation'");
        target.mCheckBoxVolumeNavigation = finder.castView(view, R.id.checkbox_volume_navigation, "field 'mCheckBoxVolumeNavigation'");
        view = finder.findRequiredView(source, R.id.checkbox_volume_reverse, "field 'mCheckBoxVolumeReverse'");
        target.mCheckBoxVolumeReverse = finder.castView(view, R.id.checkbox_volume_reverse, "field 'mCheckBoxVolumeReverse'");
        view = finder.findRequiredView(source, R.id.container_volume_reverse, "field 'mContainerVolumeReverse' and method 'onVolumeReverseClicked'");
        target.mContainerVolumeReverse = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVolumeReverseClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.container_auto_lock_zoom, "method 'onAutoLockZoomClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAutoLockZoomClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.container_tap_twice, "method 'onTwiceClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTwiceClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.container_auto_download_chapter, "method 'onAutoDownloadClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAutoDownloadClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.container_auto_delete_chapters, "method 'onAutoDeleteClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAutoDeleteClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.container_smart_reading, "method 'onSmartReadingClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSmartReadingClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.container_discovery, "method 'onShowDiscoveryPageClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShowDiscoveryPageClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.container_volume_navigation, "method 'onVolumeNavigationClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVolumeNavigationClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mCheckBoxAutoLockZoom = null;
        target.mCheckBoxTapTwice = null;
        target.mCheckBoxAutoDownloadChapter = null;
        target.mCheckBoxAutoDeleteChapters = null;
        target.mCheckBoxSmartReading = null;
        target.mCheckBoxWebtoon = null;
        target.mContainerWebtoon = null;
        target.mCheckBoxDiscovery = null;
        target.mCheckBoxVolumeNavigation = null;
        target.mCheckBoxVolumeReverse = null;
        target.mContainerVolumeReverse = null;
    }
}
