package zalsavel

import android.databinding.ViewDataBinding
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncSubHeaderBlock(fragment: SyncViewFragment) : SyncControllerBase(fragment) {
    /**
     * Must be assigned before bind(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String

    override fun bind(binding: ViewDataBinding?) {
        val b = binding as ItemMoreSubHeaderBinding
        b.subHeader.text = title
    }
}
