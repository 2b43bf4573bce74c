/*
 * A holder for a static divider row; binding does nothing because the row shows no item data.
 */
package zalsavel;

import android.view.View;

public final class DividerViewHolder extends BaseHolder {
    @Override
    public final void bind(Object obj) {
    }

    public DividerViewHolder(View view) {
        super(view);
    }
}
