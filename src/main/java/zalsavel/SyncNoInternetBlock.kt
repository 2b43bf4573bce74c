package zalsavel

import android.databinding.ViewDataBinding
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncNoInternetBlock(fragment: SyncViewFragment) : SyncControllerBase(fragment) {
    override fun bind(binding: ViewDataBinding?) {
        val noInternetBinding = binding as ItemSyncNoInternetBinding

        // The title string is passed through TextFormatter.capitalized() before display.
        noInternetBinding.tvMsg.setText(TextFormatter.capitalized(noInternetBinding.tvMsg.context.getString(R.string.error_No_Internet_Connection_title)))
    }
}
