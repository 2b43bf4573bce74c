/*
 * Turns a View click into a handler call that also carries a fixed integer set at construction.
 * One handler can serve several views and tell them apart by that number.
 */
package zalsavel;

import android.view.View;

public final class PositionClickListener2 implements View.OnClickListener {

    public interface PositionClickHandler {
        void onPositionClick(int position, View view);
    }

    final PositionClickHandler handler;
    final int position;

    public PositionClickListener2(PositionClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        handler.onPositionClick(position, view);
    }
}
