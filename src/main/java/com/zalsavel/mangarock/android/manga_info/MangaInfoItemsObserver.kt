/*
 * Receives block lists from LiveData and posts their conversion into screen models onto the
 * recycler view. Open tracking is sent on every non-null list, and a null value is ignored.
 */
package com.zalsavel.mangarock.android.manga_info

import android.support.v4.app.FragmentActivity
import com.zalsavel.mangarock.android.app.R
import android.arch.lifecycle.Observer

internal class MangaInfoItemsObserver(val fragment: MangaInfoFragment, val activity: FragmentActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        (value as List<*>?)?.let { blocks ->
            val t = fragment.view!!.findViewById<MangaInfoRecyclerView>(R.id.recyclerView)!!
            t.post(MangaInfoItemsRunnable(blocks, this@MangaInfoItemsObserver))
            fragment.sendOpenTracking()
        }
    }
}
