/*
 * Shows the data-sync explanation as HTML text and makes its links clickable with
 * BetterLinkMovementMethod.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.v4.text.HtmlCompat
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment
import me.saket.bettermovementmethod.BetterLinkMovementMethod

abstract class SyncMessageBlock(fragment: SyncViewFragment) : SyncControllerBase(fragment) {

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        val b = binding as AppCompatTextHolderBaseBinding
        b.text.text = HtmlCompat.fromHtml(b.text.context.getString(R.string.data_sync_message_all_data_sync), 0)

        // The clicked URL is ignored: every link opens the same fixed page in
        // CustomWebSupportActivity, and returning true marks the click as handled.
        BetterLinkMovementMethod.linkifyHtml(b.text)
                .setOnLinkClickListener { view, _ ->
                    view.context.startActivity(CustomWebSupportActivity.createIntent(view.context, "http://smarturl.it/datasync"))
                    true
                }

    }
}
