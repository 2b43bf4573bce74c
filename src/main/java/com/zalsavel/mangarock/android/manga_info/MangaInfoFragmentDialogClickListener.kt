/*
 * Closes the manga info fragment from any dialog button: it removes the fragment in a transaction,
 * then pops the back stack.
 */
package com.zalsavel.mangarock.android.manga_info

import android.content.DialogInterface
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity

internal class MangaInfoFragmentDialogClickListener(private val fragment: MangaInfoFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing happens when the fragment is detached or the host is not a BaseActivity.
        fragment.activity?.let { activity ->
            if (activity is BaseActivity) {
                val ft = activity.supportFragmentManager.beginTransaction()
                ft.remove(fragment)
                ft.commit()
                activity.supportFragmentManager.popBackStack()
            }
        }
    }
}
