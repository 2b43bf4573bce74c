/*
 * Contract for a host that exposes its AppBarLayout, a bottom view and app bar expansion.
 */
package zalsavel;

import android.support.design.widget.AppBarLayout;
import android.view.View;

public interface AppBarHost {
    AppBarLayout getAppBarLayout();

    void setBottomView(View view);

    void setExpanded(boolean expand);
}
