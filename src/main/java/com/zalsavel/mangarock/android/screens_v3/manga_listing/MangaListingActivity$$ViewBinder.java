/*
 * Binds the view with the toolbar id into the activity's mToolbar field, letting the finder fail
 * when that view is absent, and clears the field again on unbind so the activity drops the
 * reference.
 */
package com.zalsavel.mangarock.android.screens_v3.manga_listing;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class MangaListingActivity$$ViewBinder<T extends MangaListingActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind( ButterKnife.Finder finder, final T target, Object source )
    {
        View view;
        view = finder.findRequiredView( source, R.id.toolbar, "field 'mToolbar'" );
        target.mToolbar = finder.castView( view, R.id.toolbar, "field 'mToolbar'" );
    }

    @Override
    public void unbind( T target )
    {
        target.mToolbar = null;
    }
}
