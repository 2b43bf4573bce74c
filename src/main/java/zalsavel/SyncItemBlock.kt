/*
 * Binds one row of the sync screen from its mutable fields. The title comes from titleRes, the
 * subtitle is hidden when null or empty, and an optional left icon is tinted for the current
 * theme. syncState picks the right side: a spinning tinted icon with a syncing label, a warning
 * icon with a retry label, a synced icon, or nothing for any other or null state. Every branch
 * attaches clickListener and enables the row only when selected is true.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncItemBlock(fragment: SyncViewFragment) : SyncControllerBase(fragment) {
    var syncState: SyncStatus? = null
    var clickListener: View.OnClickListener? = null
    /**
     * The getter is exposed to Java as isSelected(); the value is passed to setEnabled on the
     * binding.
     */
    @get:JvmName("isSelected")
    var selected: Boolean = false
    var subtitle: String? = null
    /**
     * -1 means no left icon; in that case the left icon's background is left as it was.
     */
    var iconRes: Int = -1
    /**
     * Passed to getString without a check, so it must hold a real string resource before binding.
     */
    var titleRes: Int = -1

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        val b = binding as ListItemBaseBinding
        val root = b.root
        val context = root.context

        b.tvTitle.text = context.getString(titleRes)

        b.tvSubTitle.text = subtitle
        b.tvSubTitle.visibility = if (subtitle == null || "" == subtitle) View.GONE else View.VISIBLE

        val drawable = if (iconRes == -1) null else ResourcesCompat.getDrawable(context.getResources(), iconRes, null)
        if (drawable != null) {
            // Theme value 1 selects the dark palette
            val drawableColor = if ((PrefUtils.getInt("app-theme-config-value", 0) == 1)) ContextCompat.getColor(context, R.color.neutral4_dark) else ContextCompat.getColor(context, R.color.neutral4_light)
            drawable.colorFilter = PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_IN)
            b.leftIcon.background = drawable
        }

        when (syncState) {
            SyncStatus.IN_PROGRESS -> {
                // Reads the themed muted color, falling back to text_muted_light when the
                // attribute is absent. The typed array is recycled once the color is read.
                val theme = context.obtainStyledAttributes(R.styleable.MRStyle)
                val color = theme.getColor(R.styleable.MRStyle_mr_style_33, ContextCompat.getColor(context, R.color.text_muted_light))
                theme.recycle()

                b.tvRight.setText(R.string.syncing)
                b.tvRight.setTextColor(color)
                val progressDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.v3_vector_ic_syncing, null)
                if (progressDrawable != null) {
                    progressDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    b.iconRight.background = progressDrawable
                }
                // The spin keeps running until a later bind with another state sets the animation
                // to null.
                b.iconRight.startAnimation(AnimationFactory.getSpinAnimation())

                b.setClickListener(clickListener)
                b.setEnabled(selected)
            }
            SyncStatus.FAILED -> {
                b.tvRight.setText(R.string.sync_fail_tap_to_retry)
                val theme = context.obtainStyledAttributes(R.styleable.MRStyle)
                val color = theme.getColor(R.styleable.MRStyle_mr_style_36, ContextCompat.getColor(context, R.color.warning_dark))
                theme.recycle()
                b.tvRight.setTextColor(color)

                b.iconRight.animation = null
                b.iconRight.background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.v3_vector_ic_sync_warning, null)

                b.setClickListener(clickListener)
                b.setEnabled(selected)
            }
            SyncStatus.COMPLETED -> {
                b.iconRight.animation = null
                b.tvRight.text = ""
                b.iconRight.background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.v3_vector_ic_synced, null)

                b.setClickListener(clickListener)
                b.setEnabled(selected)
            }
            else -> {
                b.tvRight.text = ""
                b.iconRight.animation = null
                b.iconRight.background = null

                b.setClickListener(clickListener)
                b.setEnabled(selected)
            }
        }
    }
}
