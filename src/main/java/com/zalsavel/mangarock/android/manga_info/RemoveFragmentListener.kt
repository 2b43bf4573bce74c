/*
 * Dialog button handler that, for any button, removes the fragment from its BaseActivity and pops
 * the back stack; it does nothing when the fragment is detached or hosted by another kind of
 * activity.
 */
package com.zalsavel.mangarock.android.manga_info

import android.content.DialogInterface
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity

class RemoveFragmentListener(private val fragment: MangaInfoFragment): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val activity = fragment.activity
        if (activity is BaseActivity) {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commit()
            activity.supportFragmentManager.popBackStack()
        }
    }
}
