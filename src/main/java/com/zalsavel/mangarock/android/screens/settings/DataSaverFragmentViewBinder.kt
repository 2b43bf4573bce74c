/*
 * ButterKnife binder for DataSaverFragment: bind looks up each of the four required views by id in
 * the source and casts it into the matching field. unbind clears those fields so the fragment
 * holds no views afterwards.
 */
package com.zalsavel.mangarock.android.screens.settings

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.zalsavel.mangarock.android.app.R

class `DataSaverFragment$$ViewBinder`<T : DataSaverFragment> : ButterKnife.ViewBinder<T> {
    /**
     * The field-name strings only label the failure when a view is missing or has the wrong type.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any): Unit {
        target.mPreloadChapterLayout = finder.castView<RelativeLayout>(finder.findRequiredView<View>(source, R.id.data_saver_preload_next_chapter, "field 'mPreloadChapterLayout'"), R.id.data_saver_preload_next_chapter, "field 'mPreloadChapterLayout'")
        target.mImageSizeLayout = finder.castView<RelativeLayout>(finder.findRequiredView<View>(source, R.id.data_saver_image_size, "field 'mImageSizeLayout'"), R.id.data_saver_image_size, "field 'mImageSizeLayout'")
        target.imageSizeInfoTv = finder.castView<TextView>(finder.findRequiredView<View>(source, R.id.data_saver_image_size_info, "field 'imageSizeInfoTv'"), R.id.data_saver_image_size_info, "field 'imageSizeInfoTv'")
        target.preloadNextChapterInfoTv = finder.castView<TextView>(finder.findRequiredView<View>(source, R.id.data_saver_preload_next_chapter_title_info, "field 'preloadNextChapterInfoTv'"), R.id.data_saver_preload_next_chapter_title_info, "field 'preloadNextChapterInfoTv'")
    }

    /**
     * After unbind, any !! access in DataSaverFragment, such as in onResume, would throw until
     * bind runs again.
     */
    override fun unbind(target: T): Unit {
        target.mPreloadChapterLayout = null
        target.mImageSizeLayout = null
        target.imageSizeInfoTv = null
        target.preloadNextChapterInfoTv = null
    }
}
