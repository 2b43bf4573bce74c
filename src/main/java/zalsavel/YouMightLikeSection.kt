/*
 * Fills a last-chapter widget with up to six recommended manga thumbnails and links them to manga
 * info or a full recommendations screen. bind obtains the activity-scoped view model and observes
 * its recommendations; each change runs populateSimilarManga. bindModel then stores the model's
 * range in the view model and starts the repository request. Its subscription is kept in
 * dataSource so that unbind or the next bindModel can dispose it. Each click handler starts its
 * target activity and finishes the current one.
 */
package zalsavel

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bumptech.glide.Glide
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.viewer.LastChapterBase
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel.RecommendationsConsumer
import com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel.`YouMightLikeViewModel$1`
import com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel.YouMightLikeViewModel
import com.zalsavel.mangarock.android.viewer.yml.ViewerYouMightLikeActivity
import android.widget.ImageView
import io.reactivex.disposables.CompositeDisposable

class YouMightLikeSection : BaseViewHolder2<ModelBase2>() {

    fun populateSimilarManga(it: YouMightLikeSection, fullList: List<MangaInfo2>) {
        val maxSize = 6
        // Only the first six entries get thumbnails; e.g. with 10 results sublist is 6, and with 4
        // results it is 4.
        val sublist = Math.min(maxSize, fullList.size)
        for (i in 0..sublist - 1) {
            val manga = fullList[i]
            val workspace = Workspace.getInstance()
            val msId = manga.msid
            val mangeImage = manga.mid
            val restrictMode = workspace.isRestrictMode
            // In restrict mode formatRange is skipped and Glide is given an empty string instead
            // of a formatted address.
            val url = if (restrictMode) "" else workspace.prefs.formatRange(msId, mangeImage)
            val request = Glide.with(it.context).fromString().load(url)
            val imageView = it.lastChapterBase.getThumbViews()[i] as ImageView
            imageView.visibility = View.VISIBLE
            request.into(imageView)
            // Tapping a thumbnail opens that manga's info screen, tagged with the viewer_similar
            // tracking value.
            it.lastChapterBase.getThumbViews()[i].setOnClickListener { _ ->
                val activity = it.context as? Activity
                if (activity != null) {
                    val intent = Intent(it.context, MangaInfoActivity::class.java)
                    intent.putExtra("manga_id", manga.mid)
                    intent.putExtra("location-tracking", "viewer_similar")
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
        // When there are more results than thumbnails, the sixth thumbnail's click is replaced so
        // it opens the full list; e.g. 10 results show "+4".
        if (fullList.size > sublist) {
            it.lastChapterBase.getThumbViews()[sublist - 1]
                    .setOnClickListener(it.moreClickListener)
            it.lastChapterBase.setVisibleMore(true)
            it.lastChapterBase.setTextMore("+" + (fullList.size - sublist))
        } else {
            // With at most six results, the slots past the last result are hidden; e.g. 4 results
            // hide slots 4 and 5.
            val listSizeWithEmptyItem = Math.max(maxSize, fullList.size)
            for (i in sublist..listSizeWithEmptyItem - 1) {
                val imageView = it.lastChapterBase.getThumbViews()[i]
                imageView.visibility = View.GONE
            }
            it.lastChapterBase.setVisibleMore(false)
        }
    }

    lateinit var viewModel: YouMightLikeViewModel
    private lateinit var actionButton: Button
    private lateinit var lastChapterBase: LastChapterBase

    private val childViews = arrayListOf<View>()
    /**
     * Passes the view model's pageSize and pageNumber, set in bindModel from the range's start and
     * end, to the full recommendations screen.
     */
    private val moreClickListener = View.OnClickListener {
        val c = context
        val activity = c as? Activity
        if (activity != null) {
            val intent = Intent(context, ViewerYouMightLikeActivity::class.java)
            intent.putExtra("extra_id", viewModel.pageSize)
            intent.putExtra("extra_source_id", viewModel.pageNumber)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun bindModel(model: ModelBase2) {
        val gh = model as PageRange
        viewModel.pageSize = gh.start
        viewModel.pageNumber = gh.end
        // Disposes any request from an earlier bind so its late result cannot overwrite the
        // current one.
        viewModel.dataSource?.dispose()
        viewModel.dataSource = null

        if (viewModel.dataSource == null || viewModel.dataSource!!.isDisposed) {
            viewModel.dataSource = CompositeDisposable()
        }

        val repositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
        val observable = repositoryManager.mangaRepository
                .getMangaPages(gh.start, gh.end)
                .compose(RxTransformers.getComputationTransformer<List<MangaInfo2>>())
        // Results go to RecommendationsConsumer built around the view model; the second argument
        // is RxJava's error handler.
        val subscribe = observable.subscribe(RecommendationsConsumer<List<MangaInfo2>>(viewModel), `YouMightLikeViewModel$1`.INSTANCE)
        viewModel.dataSource?.add(subscribe)

        lastChapterBase.setOnButtonActionClickListener(moreClickListener)
    }

    override fun unbind() {
        viewModel.dataSource?.dispose()
        viewModel.dataSource = null
    }

    override fun bind(view: ViewGroup, i: Int) {
        super.bind(view, i)
        actionButton = view.findViewById<Button>(R.id.last_button_action)!!
        lastChapterBase = view.findViewById<LastChapterBase>(R.id.vwLastChapter)!!

        lastChapterBase.setButtonActionTitle(context.getString(R.string.viewer_discovery_VIEW_SIMILAR_MANGA))
        lastChapterBase.setTextTitle(context.getString(R.string.discovery_you_might_also_like))

        // Requires the view's context to be a ViewerActivity; the view model is scoped to it and
        // the observer follows its lifecycle.
        val viewerActivity = view.getContext() as ViewerActivity
        viewModel = ViewModelProviders.of(viewerActivity).get(YouMightLikeViewModel::class.java)
        viewModel.recommendations.observe(viewerActivity, object : Observer<List<MangaInfo2>> {
            override fun onChanged(t: List<MangaInfo2>?) {
                t?.let { populateSimilarManga(this@YouMightLikeSection, it) }
            }
        })
    }

    override fun getViews(): Array<View> {

        childViews.clear()
        childViews.add(actionButton)
        val thumbViews = lastChapterBase.getThumbViews()
        // Only visible slots among the first six thumbnails are returned, together with the action
        // button.
        for (i in 0..5) {
            val view = thumbViews[i]
            if (view.visibility == View.VISIBLE) {
                childViews.add(view)
            }
        }
        return childViews.toTypedArray()
    }
}
