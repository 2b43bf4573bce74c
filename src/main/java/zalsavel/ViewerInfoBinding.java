/*
 * Abstract holder for a viewer info layout's page count, title, status and cover views, which a
 * subclass resolves and passes in. The class binds no data itself.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewerInfoBinding extends ViewDataBinding {

    public final TextView pageCountView;
    public final TextView statusView;
    public final TextView titleView;
    public final ImageView coverImage;

    protected ViewerInfoBinding(DataBindingComponent pComponent,
                                View pRoot, int pLocalFieldCount, TextView pageCountView,
                                TextView titleView, ImageView coverImage, TextView statusView) {
        // The local field count is forwarded as given, so it sets how many observable slots a
        // subclass may register.
        super(pComponent, pRoot, pLocalFieldCount);
        this.pageCountView = pageCountView;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.statusView = statusView;
    }

}
