package zalsavel

import android.databinding.ViewDataBinding
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncSubHeaderBlock(fragment: SyncViewFragment) : SyncControllerBase(fragment) {
    /**
     * Must be assigned before bind(); reading it earlier throws
     * UninitializedPropertyAccessException. Java sets it through the public field or the model's
     * chaining setTitle(String), so the property's own setter stays hidden from Java.
     */
    @set:JvmSynthetic
    lateinit var title: String

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        val b = binding as SingleAppCompatTextBinding
        b.textView.text = title
    }
}
