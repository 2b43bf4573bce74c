/*
 * Binds the nine annotated view fields of BackupRestoreNewActivity to views looked up by id, and
 * clears them again. bind must run after the layout is inflated, because every lookup is required.
 * unbind sets each field back to null so the activity no longer holds its views.
 */
package com.zalsavel.mangarock.android.screens_v3.backup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

public class BackupRestoreNewActivity$$ViewBinder<T extends com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        // findRequiredView throws when the id is absent from obj's view tree, and its message
        // names the quoted field. castView then checks that the view has the field's type. The
        // plain View fields skip the cast.
        t.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(obj, R.id.loading, "field 'mProgressBar'"), R.id.loading, "field 'mProgressBar'");
        t.mViewContainer = (View) finder.findRequiredView(obj, R.id.item_container, "field 'mViewContainer'");
        t.mErrorView = (ErrorView) finder.castView((View) finder.findRequiredView(obj, R.id.error_view, "field 'mErrorView'"), R.id.error_view, "field 'mErrorView'");
        t.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        t.mSubDivider = (View) finder.findRequiredView(obj, R.id.subscription_divider, "field 'mSubDivider'");
        t.mSubContainer = (View) finder.findRequiredView(obj, R.id.subscription_container, "field 'mSubContainer'");
        t.mSubImageView = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.subscription_image, "field 'mSubImageView'"), R.id.subscription_image, "field 'mSubImageView'");
        t.mSubText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.subscription_text, "field 'mSubText'"), R.id.subscription_text, "field 'mSubText'");
        t.mSubAction = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.subscription_action, "field 'mSubAction'"), R.id.subscription_action, "field 'mSubAction'");
    }

    @Override
    public void unbind(T t) {
        // Must cover every field assigned in bind, or that view stays referenced after unbinding.
        t.mProgressBar = null;
        t.mViewContainer = null;
        t.mErrorView = null;
        t.mRecyclerView = null;
        t.mSubDivider = null;
        t.mSubContainer = null;
        t.mSubImageView = null;
        t.mSubText = null;
        t.mSubAction = null;
    }
}
