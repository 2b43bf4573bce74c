/*
 * On a tap, asks the viewer's activity, which must be a ViewerActivity, to scroll to the page the
 * listener was made for.
 */
package zalsavel

import android.view.View
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.grid.GridViewer

internal class PageClickListener(private val viewer: GridViewer, private val page: BasePage)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        (viewer.activity as ViewerActivity).scrollToPage(page)
    }
}
