/*
 * Shows one feedback comment at a time in a card and moves to the next on each tap, using a
 * shrink, swap and grow animation. currentIndex is the state shared by the updateContent closure
 * and the click handler: the handler advances it at once, while the closure reads it only when it
 * runs. A one-shot layout listener fixes the content height to fit the tallest comment, so the
 * card keeps one size as comments change. The comments list must be non-empty, since it is indexed
 * and used as a modulus directly.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.v4.content.res.ResourcesCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R

/**
 * The feedback section on landing page.
 */
class FeedbackCommentItem(private val comments: List<NamedIconContent>) : LandingPageItem(0, 0, null, false) {
    /**
     * Position in comments of the comment shown. It persists across rebinds of this item instance.
     */
    private var currentIndex = 0

    private lateinit var avatarBinding: AvatarCardBinding

    override fun getLayoutId(): Int {
        return R.layout.item_feedback_landing_page
    }

    override fun bindContent(binding: ViewDataBinding, component: FragmentHolder) {
        // The cast requires the binding that the item_feedback_landing_page layout produces.
        val avatarBinding = binding as AvatarCardBinding
        this.avatarBinding = avatarBinding
        val context = avatarBinding.root.context

        if (PrefUtils.getInt("app-theme-config-value", 0) == 0) {
            avatarBinding.mLayer1.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_one_light)
            avatarBinding.mLayer2.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_two_light)
        } else {
            avatarBinding.mLayer1.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_one_dark)
            avatarBinding.mLayer2.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_two_dark)
        }

        avatarBinding.mComment.setTextColor(
                if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                    ResourcesCompat.getColor(context.resources, R.color.black_87p, null)
                else
                    ResourcesCompat.getColor(context.resources, R.color.white_70dp, null)
        )

        // The two leading spaces give the ImageSpan a character to replace at index 0, so the
        // quote icon sits before the text with a space after it.
        val updateContent = {
            avatarBinding.mAuthor.text = comments[currentIndex].name
            avatarBinding.mAvatar.setImageUrl(comments[currentIndex].icon)
            val s = SpannableString("  " + ScreenUtils.getLocalizedValue(comments[currentIndex].content))
            s.setSpan(ImageSpan(context,
                    if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                        R.drawable.vector_ic_reverse_double_prime_light
                    else
                        R.drawable.vector_ic_reverse_double_prime_dark, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            avatarBinding.mComment.text = s
        }

        // Runs after layout so that mAuthor.height is known. Removing the listener first keeps it
        // to a single run per bind.
        avatarBinding.mAuthor.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        avatarBinding.mAuthor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val lp = avatarBinding.mMainContent.layoutParams as RelativeLayout.LayoutParams

                        // Size the content area to fit the tallest comment.
                        var maxContentHeight = 0
                        for (comment in comments) {
                            val content = ScreenUtils.getLocalizedValue(comment.content)

                            // Comments whose localized value is null add nothing to the height.
                            if (content != null) {
                                // Each comment is measured in a detached 14sp TextView at an exact
                                // width of screen width minus 140dp. For 1080 px at density 3,
                                // that is 1080 - 420 = 660 px.
                                val measureView = TextView(avatarBinding.root.context)
                                measureView.textSize = 14f
                                measureView.setText(content, TextView.BufferType.SPANNABLE)
                                measureView.measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                                avatarBinding.root.context.resources.displayMetrics.widthPixels -
                                                        (avatarBinding.root.context.resources.displayMetrics.density * 140 + 0.5f).toInt(), View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(0,
                                                View.MeasureSpec.UNSPECIFIED)
                                )

                                maxContentHeight = Math.max(maxContentHeight, measureView.measuredHeight)
                            }
                        }

                        // Adds 48dp of extra height, rounded to the nearest pixel: 144 px at
                        // density 3.
                        maxContentHeight += (context.resources.displayMetrics.density * 48 + 0.5f).toInt()

                        lp.height = maxContentHeight + avatarBinding.mAuthor.height
                        avatarBinding.mMainContent.layoutParams = lp
                    }
                })

        updateContent()

        avatarBinding.mCardArea.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Wraps round: with three comments, index 2 goes to 0.
                currentIndex = (currentIndex + 1) % comments.size

                // Shrinks to 95% over 200 ms while the overlay darkens, waits 100 ms after the
                // shrink, swaps the content, then grows back while the overlay clears. Each swap
                // shows the value currentIndex holds when it runs, so quick taps can skip
                // comments.
                avatarBinding.mMainContent.animate().scaleX(0.95f)
                        .scaleY(0.95f)
                        .setDuration(200)
                        .withStartAction({
                            avatarBinding.mOverlayId.animate().alpha(0.375f).setDuration(200)
                        }).withEndAction({
                    avatarBinding.mMainContent.postDelayed({
                        updateContent()
                        avatarBinding.mMainContent.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(200)
                                .withStartAction({
                                    avatarBinding.mOverlayId.animate().alpha(0f).setDuration(200)
                                })
                    }, 100)
                })
            }
        })
    }
}
