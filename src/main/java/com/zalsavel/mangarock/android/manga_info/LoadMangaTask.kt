/*
 * Shows a loading dialog and pins the screen to its current orientation. It then combines three
 * sources: the filtered category list, the loaded source and the manga looked up by mangaId. The
 * combined result goes to ItemClickHandler on the computation transformer. Either handler reports
 * back through the anonymous listener, which dismisses the dialog and restores the activity's
 * initOrientation; a successful pick also stores the id under "manga_id" in the activity intent.
 * The subscription is added to the view model's disposables.
 */
package com.zalsavel.mangarock.android.manga_info

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import zalsavel.DialogHelper
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import zalsavel.CategoryFilterManager
import io.reactivex.Observable
import zalsavel.RxTransformers

class LoadMangaTask(private val fragment: MangaInfoFragment, private val mangaId: Int) : Runnable {
    override fun run() {
        // The hard cast requires the fragment to be attached to a BaseActivity when run()
        // executes; otherwise it throws.
        val activity = fragment.activity as BaseActivity

        val message = activity.getString(R.string.common_Loading)

        if (!activity.isFinishing && !activity.isDestroyed) {
            DialogHelper.showProgressDialog(activity, message, false, null)
            // A sensor orientation of the same kind lets the device flip 180 degrees but not
            // switch between portrait and landscape while the dialog is up.
            activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        val listener: MangaInfoViewModel.Listener = object : MangaInfoViewModel.Listener {
            override fun onMangaSelected(id: Int) {
                fragment.activity?.let {
                    it.intent.putExtra("manga_id", id)
                    val act = fragment.activity as BaseActivity

                    if (!act.isFinishing) {
                        DialogHelper.dismissProgressDialog()
                        act.requestedOrientation = act.initOrientation
                    }
                }

            }

            override fun onSwitchFailed() {
                val act = fragment.activity as? BaseActivity ?: return
                if (!act.isFinishing) {
                    DialogHelper.dismissProgressDialog()
                    act.requestedOrientation = act.initOrientation
                }
            }
        }
        val model = fragment.viewModel
        val filterHelper = CategoryFilterManager.getInstance()
        val categoryFilters = filterHelper.filterBlacklistedCategories(filterHelper.categoryCounts)
        CategoryFilterManager.getInstance()
        val statusFilter = CategoryFilterManager.getSortOrder()
        val sortBy = CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by")
        // combineLatest emits only after every source has emitted once, and again whenever any
        // source emits later, so ItemClickHandler may run more than once; an error from any source
        // goes to SwitchFailureHandler instead.
        val disposable: Disposable =
                Observable.combineLatest(model.infoRepository.openCategoryCursorWithFilter(71, categoryFilters, statusFilter, sortBy, null, null), model.libraryRepository.loadSource(71).map(SourceSetter.INSTANCE), model.infoRepository.getMangaById(mangaId), MangaCombiner.INSTANCE)
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(ItemClickHandler<Any>(model, listener), SwitchFailureHandler<Any>(listener), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        model.disposables.add(disposable)
    }
}
