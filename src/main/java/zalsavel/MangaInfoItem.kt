/*
 * Epoxy model that fills one manga entry row: the caller sets the public fields, then bind copies
 * them onto the views held by ViewHolder. Null or empty text hides the matching view instead of
 * showing a blank line. The relation label is turned into a localized badge when it matches a
 * known value and shown as given otherwise.
 */
package zalsavel

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail

abstract class MangaInfoItem : EpoxyModelWithHolder<MangaInfoItem.ViewHolder>() {
    var coverUrl: String? = null
    var rootClickListener: View.OnClickListener? = null
    var name: String? = null
    var relation: String? = null
    var author: String? = null
    var status: String? = null
    var btnMoreClickListener: View.OnClickListener? = null

    /**
     * setOnClickListener(null) removes any earlier handler, so a reused holder keeps no listener
     * from a previous item.
     */
    override fun bind(holder: ViewHolder) {
        holder.root.setOnClickListener(rootClickListener)
        holder.thumb.setImageUrl(coverUrl)
        if (relation.isNullOrEmpty()) {
            holder.badge.visibility = View.GONE
        } else {
            // Matching ignores case, so "Main Story" and "main story" map to the same string. Any
            // other value is shown as the raw relation text.
            holder.badge.text = when (relation!!.toLowerCase()) {
                "main story" -> holder.badge.context.getString(R.string.manga_info_main_story)
                "alternate story" -> holder.badge.context.getString(R.string.manga_info_alternate_story)
                "side story" -> holder.badge.context.getString(R.string.manga_info_side_story)
                "spin-off" -> holder.badge.context.getString(R.string.manga_info_spin_off)
                "adapted from" -> holder.badge.context.getString(R.string.manga_info_adapted_from)
                "sequel" -> holder.badge.context.getString(R.string.manga_info_sequel)
                "prequel" -> holder.badge.context.getString(R.string.manga_info_prequel)
                "original" -> holder.badge.context.getString(R.string.manga_info_original)
                "remake" -> holder.badge.context.getString(R.string.manga_info_remake)
                else -> relation
            }
            holder.badge.visibility = View.VISIBLE
        }

        // Each text view is shown only when its field has content and is set back to VISIBLE
        // explicitly, since a reused holder may have hidden it for an earlier item.
        if (name.isNullOrEmpty()) {
            holder.name.visibility = View.GONE
        } else {
            holder.name.text = name
            holder.name.visibility = View.VISIBLE
        }

        if (author.isNullOrEmpty()) {
            holder.author.visibility = View.GONE
        } else {
            holder.author.text = author
            holder.author.visibility = View.VISIBLE
        }

        if (status.isNullOrEmpty()) {
            holder.status.visibility = View.GONE
        } else {
            holder.status.text = status
            holder.status.visibility = View.VISIBLE
        }

        holder.btnMore.setOnClickListener(btnMoreClickListener)
    }

    /**
     * Each property looks up its view by id through the bind delegate from ViewHolderBase.
     */
    class ViewHolder : ViewHolderBase() {
        val root by bind<View>(R.id.root)
        val thumb by bind<Thumbnail>(R.id.thumb)
        val badge by bind<TextView>(R.id.tvBadge)
        val name by bind<TextView>(R.id.tvMangaName)
        val author by bind<TextView>(R.id.tvAuthorName)
        val status by bind<TextView>(R.id.tvStatus)
        val btnMore by bind<View>(R.id.btnMore)
    }
}
