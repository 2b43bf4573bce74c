/*
 * Binds the no-internet row: it casts the binding to TextViewBaseBinding and shows the no-internet
 * title in its only text view.
 */
package zalsavel

import android.databinding.ViewDataBinding
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncNoInternetBlock(fragment: SyncViewFragment) : SyncControllerBase(fragment) {
    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        val noInternetBinding = binding as TextViewBaseBinding

        // The title string is passed through Capitalizer.capitalizeWords() before display.
        noInternetBinding.text.setText(Capitalizer.capitalizeWords(noInternetBinding.text.context.getString(R.string.error_No_Internet_Connection_title)))
    }
}
