/*
 * On any emission, clears the manga-specific flag for the current manga by calling setSpecificFlag
 * with false. The save runs through the computation transformer and is bound to the activity
 * lifecycle, with results sent to the revert consumers.
 */
package com.zalsavel.mangarock.android.viewer

import zalsavel.RxTransformers
import io.reactivex.functions.Consumer
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

internal class ViewerActivityFlagObserver(
    private val viewerActivity: ViewerActivity
) : Consumer<Any> {

    override fun accept(any: Any) {
        // The emitted value is never read.
        viewerActivity.settingsRepo
            .setSpecificFlag(viewerActivity.presenter.mReaderInfo.mangaId, false)
            .compose(RxTransformers.getComputationTransformer())
            .compose(RxLifecycleAndroid.bindActivity(viewerActivity.lifecycle()))
            .subscribe(ViewerActivityRevertConsumer(viewerActivity), ViewerActivityRevertErrorConsumer)
    }

}
