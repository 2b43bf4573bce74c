/*
 * Wires a NabPromoBanner to the views of its inflated layout. ButterKnife.bind, called from the
 * banner's constructor, uses bind to look up each view by id and store it in the matching field.
 * unbind clears those fields again.
 */
package com.zalsavel.mangarock.android.manga_info.epoxy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class NabPromoBanner$$ViewBinder<T extends NabPromoBanner> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted field name
        // only feeds that error message; castView then casts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.promo_banner_thumb1, "field 'mThumbnail1'");
        target.mThumbnail1 = finder.castView(view, R.id.promo_banner_thumb1, "field 'mThumbnail1'");
        view = finder.findRequiredView(source, R.id.promo_banner_thumb2, "field 'mThumbnail2'");
        target.mThumbnail2 = finder.castView(view, R.id.promo_banner_thumb2, "field 'mThumbnail2'");
        view = finder.findRequiredView(source, R.id.promo_banner_thumb3, "field 'mThumbnail3'");
        target.mThumbnail3 = finder.castView(view, R.id.promo_banner_thumb3, "field 'mThumbnail3'");
        view = finder.findRequiredView(source, R.id.promo_banner_cover, "field 'mThumbCover'");
        target.mThumbCover = finder.castView(view, R.id.promo_banner_cover, "field 'mThumbCover'");
        view = finder.findRequiredView(source, R.id.promo_banner_thumb_container, "field 'mViewContainer'");
        // mViewContainer is declared as plain View, so no cast is needed.
        target.mViewContainer = view;
        view = finder.findRequiredView(source, R.id.promo_banner_description, "field 'mTextDes'");
        target.mTextDes = finder.castView(view, R.id.promo_banner_description, "field 'mTextDes'");
        view = finder.findRequiredView(source, R.id.promo_banner_action, "field 'mButtonAction'");
        target.mButtonAction = finder.castView(view, R.id.promo_banner_action, "field 'mButtonAction'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the banner's references to the views it was bound to.
        target.mThumbnail1 = null;
        target.mThumbnail2 = null;
        target.mThumbnail3 = null;
        target.mThumbCover = null;
        target.mViewContainer = null;
        target.mTextDes = null;
        target.mButtonAction = null;
    }
}
