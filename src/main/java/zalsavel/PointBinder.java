/*
 * Binds a view node as the parent class does, then sets its width and height to the usable screen
 * size from ScreenSizeHelper; bindHolder first casts the generic shadow node to ViewNode.
 */
package zalsavel;

import com.facebook.react.uimanager.ReactShadowNode;
import android.graphics.Point;

public class PointBinder extends ViewBinder {
    @Override
    public final void bindHolder(ReactShadowNode holder, int index) {
        bindPoint((ViewNode) holder, index);
    }

    @Override
    public final void bindPoint(ViewNode holder, int index) {
        super.bindPoint(holder, index);

        Point size = ScreenSizeHelper.getUsableSize(getContext());
        holder.setWidth((float) size.x);
        holder.setHeight((float) size.y);
    }
}
