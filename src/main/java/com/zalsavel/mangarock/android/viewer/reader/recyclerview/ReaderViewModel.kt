/*
 * Holds the reader screen's shared UI state as LiveData: the zoom scale, selection mode, the
 * current page, a busy flag, whether controls are visible, and the drawable for a selected grid
 * item. updateScale turns a raw zoom value into a normalised scale, and animators elsewhere can
 * replace selectedBackground.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview

import android.arch.lifecycle.MutableLiveData
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import com.zalsavel.mangarock.android.app.R
import zalsavel.AppComponentHolder
import zalsavel.BasePage
import android.arch.lifecycle.ViewModel

class ReaderViewModel : ViewModel() {
    val scale = MutableLiveData<Float>().apply { value = 1.0f }
    val isSelectionMode = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val currentPage = MutableLiveData<BasePage>()
    val isBusy = MutableLiveData<Boolean>().apply { value = false }
    val isControlsVisible = MutableLiveData<Boolean>().apply { value = true }
    val selectedBackground = MutableLiveData<Drawable>().apply {
        // The initial background is loaded through the application-wide context from
        // AppComponentHolder, not an activity context.
        value = ContextCompat.getDrawable(AppComponentHolder.instance.appComponent.getContext(), R.drawable.shape_viewer_grid_item_selected_background)
    }

    /**
     * Maps the raw scale onto a range whose lower end is 0.5 in selection mode and 0.75 otherwise.
     * For example, 0.75 in selection mode gives (0.75-0.5)/0.5 = 0.5, while 0.75 in normal mode
     * gives 0. Results below zero are clamped to 0, but there is no upper cap, so 1.2 in normal
     * mode gives 1.8.
     */
    fun updateScale(scale: Float, isSelectionMode: Boolean) {
        val finalScale = (
            if (isSelectionMode) {
                (scale - 0.5f) / (1.0f - 0.5f)
            } else {
                (scale - 0.75f) / (1.0f - 0.75f)
            }
            ).let { if (it < 0.0f) 0.0f else it }
        this.scale.value = finalScale
    }

    companion object
}
