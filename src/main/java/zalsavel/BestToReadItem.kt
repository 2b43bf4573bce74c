/*
 * Renders one manga card through Epoxy data binding and keeps its favorite state in sync. bind
 * fills the views from manga and status, wires the download menu, the reader button and the
 * favorite button, and subscribes to a shared subject. The favorite button posts a TaggedBoolean
 * into that same subject, and BestToReadFavoriteConsumer filters it by mid, writes isFavorite and
 * calls applyTheme again through refreshTheme. applyTheme derives every text, icon, gradient and
 * border color from the cover's extraCover colors. bind disposes the previous subscription and
 * unbind disposes the current one, so a card holds at most one live consumer.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import io.reactivex.disposables.Disposable

abstract class BestToReadItem : DataBindingEpoxyModel() {

    /**
     * Holds the subject subscription of the current bind, so a recycled card can stop reacting to
     * events for the manga it showed before.
     */
    private var subscription: Disposable? = null

    /**
     * applyTheme sets this on the card root, so it must be assigned before bind for taps on the
     * card to reach it.
     */
    var clickListener: View.OnClickListener? = null
    var manga: TargetedManga? = null
    /**
     * Copied into statusView as is, including null.
     */
    var status: String? = null

    /**
     * Left empty because the binding is read from the holder in bind instead.
     */
    override final fun setDataBindingVariables(binding: ViewDataBinding?) {}

    /**
     * Does nothing beyond super.bind when manga is null, which leaves the views with whatever an
     * earlier bind set.
     */
    final override fun bind(holder: DataBindingHolder) {
        super.bind(holder)
        val binding = holder.dataBinding as ComicCardBinding
        binding.let {
            manga?.let {
                // Dispose any earlier subscription first, otherwise a second bind without unbind
                // would leave two consumers updating this card.
                subscription?.dispose()
                // The consumer captures this model and the current binding, so a favorite event
                // for this mid rethemes exactly these views.
                subscription = RxSubjects.getIntValueSubject()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(BestToReadFavoriteConsumer(it, this, binding), NoOpConsumer.INSTANCE)
                it.coverUrl.let { cover ->
                    binding.coverThumbnail.setImageUrl(cover)
                    // In restrict mode an empty string is passed instead of the value that prefs
                    // builds from sourceId and mid.
                    binding.thumbnailView.setImageUrl(Workspace.getInstance().let { workspace ->
                        if (workspace.isRestrictMode) ""
                        else workspace.prefs.formatRange(it.sourceId, it.mid)
                    })
                }
                binding.titleView.text = it.name
                var genres = ""
                // Null or empty genres leave the text empty. Otherwise, for example, [Action,
                // Drama] becomes "Action, Drama".
                if (it.genres?.isNotEmpty() ?: false) {
                    genres = Joiner(", ").appendTo(StringBuilder(), it.genres!!.iterator()).toString()
                }
                binding.genresView.text = genres
                binding.statusView.text = status
                applyTheme(it, binding)
                // Opens a one-item popup menu anchored at the end side. Choosing download starts a
                // download for this mid and returns true to mark the click as handled.
                binding.readNowButton.setOnClickListener { view ->
                    val context = binding.root.context
                    val menu = PopupMenu(ThemeUtils.wrapWithTheme(context), view, Gravity.END)
                    menu.inflate(R.menu.v3_menu_download_only)
                    menu.menu.findItem(R.id.action_download).setOnMenuItemClickListener { _ ->
                        DownloadHelper2.getInstance().startDownload(context, it.mid, 0, null, false, 0, null, null)
                        return@setOnMenuItemClickListener true
                    }
                    menu.show()
                }
                // Before Lollipop, the more view gets a shape background chosen by the theme
                // preference: 0 (also the default) picks the dark shape and any other value picks
                // the light one.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                        binding.moreView.setBackgroundResource(R.drawable.shape_info_best_to_read_now_dark)
                    else
                        binding.moreView.setBackgroundResource(R.drawable.shape_info_best_to_read_now_light)
                }
                // Opens the reader for this mid and oid, tagged with the manga_info_read_next
                // source.
                binding.moreView.setOnClickListener { _ ->
                    val context = binding.root.context
                    ReaderHelper.getInstance().openReader(context, it.mid, it.oid, -1, null, -1, "manga_info_read_next", false, 0, null)
                }

                // The repository's boolean, named favorite here, is broadcast as
                // TaggedBoolean(mid, favorite), so every bound card with that mid updates. After
                // that a HUD shows for 1500 with the matching icon and text, and the change is
                // logged.
                binding.favoriteButton.setOnClickListener { _ ->
                    val manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                    manager.mangaRepository.isMangaLocked(it.mid)
                            .compose(RxTransformers.getComputationTransformer<Boolean>())
                            .subscribe({ favorite ->
                                RxSubjects.getIntValueSubject().onNext(TaggedBoolean(it.mid, favorite))
                                val context = binding.root.context
                                // The HUD needs a BaseActivity context. In any other context it is
                                // skipped, but the event has already been posted and the log still
                                // runs.
                                if (context is BaseActivity) {

                                    // Theme preference 1 selects the dark icons. Any other value,
                                    // including the default 0, selects the light ones.
                                    val imageDrawableResId =
                                            if (PrefUtils.getInt("app-theme-config-value", 0) == 1)
                                                R.drawable.v3_vector_ic_add_to_favorites_dark
                                            else
                                                R.drawable.v3_vector_ic_add_to_favorites_light

                                    val imageDrawableResIdErase =
                                            if (PrefUtils.getInt("app-theme-config-value", 0) == 1)
                                                R.drawable.v3_vector_ic_removed_from_favorite_dark
                                            else
                                                R.drawable.v3_vector_ic_removed_from_favorite_light

                                    (context as BaseActivity).showProgressDialog(
                                            if(favorite) ContextCompat.getDrawable(context, imageDrawableResId)
                                            else ContextCompat.getDrawable(context, imageDrawableResIdErase),
                                            if(favorite) context.getString(R.string.hud_added_to_favorites)
                                                else context.getString(R.string.hud_removed_to_favorites), 1500, false) }

                                AnalyticsLogger.logMangaBookmark(it.sourceId, it.mid, favorite, false, 0, "manga_info_read_next", null)
                            }, { _ ->
                                val context = binding.root.context
                                // On failure a null flag is posted. BestToReadFavoriteConsumer
                                // ignores null flags, so isFavorite and the icon stay unchanged
                                // and only the snackbar reports the failure.
                                RxSubjects.getIntValueSubject().onNext(TaggedBoolean(it.mid, null))
                                if (context is BaseActivity) {
                                    context.showSnackbar(context.getString(R.string.toast_cannot_save_favorite_manga), null, null, -1)
                                }

                            })
                }
            }
        }

    }

    /**
     * Disposes only a live subscription and clears the field before handing off to Epoxy's unbind.
     */
    override fun unbind(holder: DataBindingHolder) {
        if (subscription != null && !subscription!!.isDisposed) {
            subscription!!.dispose()
            subscription = null
        }
        super.unbind(holder)
    }

    /**
     * Falls back to a white background and black text when extraCover or its colors are null or
     * empty. Both values go into Color.parseColor, so they must be in a format it accepts.
     */
    private fun applyTheme(manga: TargetedManga, binding: ComicCardBinding) {
        var bg = "#FFFFFF"
        var text = "#000000"
        if (manga.extraCover?.textBackgroundColor?.isNotEmpty() ?: false) {
            bg = manga.extraCover!!.textBackgroundColor
        }
        if (manga.extraCover?.textColor?.isNotEmpty() ?: false) {
            text = manga.extraCover!!.textColor
        }
        binding.cardRoot.setCardBackgroundColor(Color.parseColor(bg))
        // BOTTOM_TOP places the first, opaque stop at the bottom and the last stop at the top.
        val gradient = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, buildGradientColors(bg))
        gradient.setGradientCenter(0.5f, 0.7f)
        gradient.cornerRadius = 0f
        binding.gradientView.background = gradient

        binding.cardRoot.let {
            val context = it.context
            // The card click listener is set here, so every refreshTheme call also reattaches the
            // current clickListener.
            binding.cardRoot.setOnClickListener(clickListener)
            val colorWhite = ContextCompat.getColor(context, R.color.white)
            val colorBlack = ContextCompat.getColor(context, R.color.black_87p)
            val colorGray = ContextCompat.getColor(context, R.color.black_54p)
            val colorGray70 = ContextCompat.getColor(context, R.color.white_70dp)
            // mutate() gives these drawables their own state, so the color filters below do not
            // tint other views that share the same resource.
            val icFavoriteOn = ContextCompat.getDrawable(context, R.drawable.vector_ic_targeted_favorite_selected)!!.mutate()
            val icFavoriteOff = ContextCompat.getDrawable(context, R.drawable.vector_ic_targeted_favorite_unselected)!!.mutate()
            val icMore = ContextCompat.getDrawable(context, R.drawable.vector_ic_more_targeted_content)!!.mutate()
            // The match is on the exact string. "#FFFFFF" and "#000000" use resource colors, while
            // other spellings such as "#ffffff" fall through to the parsed branch.
            when (text) {
                "#FFFFFF" -> {
                    binding.moreView.setTextColor(colorWhite)
                    icFavoriteOn.colorFilter = PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_IN)
                    icFavoriteOff.colorFilter = PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_IN)
                    icMore.colorFilter = PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_IN)
                    binding.titleView.setTextColor(colorWhite)
                    binding.genresView.setTextColor(colorGray70)
                    binding.statusView.setTextColor(colorGray70)
                }
                "#000000" -> {
                    binding.moreView.setTextColor(colorBlack)
                    icFavoriteOn.colorFilter = PorterDuffColorFilter(colorBlack, PorterDuff.Mode.SRC_IN)
                    icFavoriteOff.colorFilter = PorterDuffColorFilter(colorBlack, PorterDuff.Mode.SRC_IN)
                    icMore.colorFilter = PorterDuffColorFilter(colorBlack, PorterDuff.Mode.SRC_IN)
                    binding.titleView.setTextColor(colorBlack)
                    binding.genresView.setTextColor(colorGray)
                    binding.statusView.setTextColor(colorGray)
                }
                else -> {
                    val colorNonwest = Color.parseColor(text)
                    binding.moreView.setTextColor( colorNonwest )
                    icFavoriteOn.colorFilter = PorterDuffColorFilter(colorNonwest, PorterDuff.Mode.SRC_IN)
                    icFavoriteOff.colorFilter = PorterDuffColorFilter(colorNonwest, PorterDuff.Mode.SRC_IN)
                    icMore.colorFilter = PorterDuffColorFilter(colorNonwest, PorterDuff.Mode.SRC_IN)
                    binding.titleView.setTextColor( colorNonwest )
                    // Inserting B3 after the hash turns #RRGGBB into #AARRGGBB. For example,
                    // #336699 becomes #B3336699, a translucent form of the text color used for
                    // genres and status.
                    val colorNonwest70P = Color.parseColor("$text".replace("#", "#B3"))
                    binding.genresView.setTextColor( colorNonwest70P )
                    binding.statusView.setTextColor( colorNonwest70P )
                }
            }
            // The icon is picked from isFavorite here, and this is how an update from the consumer
            // becomes visible.
            binding.favoriteButton.setImageDrawable(if (manga.isFavorite) icFavoriteOn else icFavoriteOff)
            binding.readNowButton.setImageDrawable(icMore)
            // The border and the divider use the text color with alpha prefixes 1A and 33, built
            // the same way as the genre color.
            binding.thumbnailView.setBorderColor(Color.parseColor("${text}".replace("#", "#1A")))
            binding.dividerView.setBackgroundColor(Color.parseColor("${text}".replace("#", "#33")))
        }
    }

    /**
     * Builds three stops from one #RRGGBB color: opaque, alpha 80 and alpha 00. For #FFFFFF these
     * are #FFFFFF, #80FFFFFF and #00FFFFFF.
     */
    private fun buildGradientColors(color: String): IntArray {
        return intArrayOf(Color.parseColor(color), Color.parseColor("$color".replace("#", "#80")), Color.parseColor("$color".replace("#", "#00")))
    }

    companion object {
        // helper for update the theme
        @JvmStatic
        fun refreshTheme(item: BestToReadItem, manga: TargetedManga, binding: ComicCardBinding) {
            // Gives BestToReadFavoriteConsumer, which sits outside this class, a way to reach the
            // private applyTheme.
            item.applyTheme(manga, binding)
        }
    }
}
