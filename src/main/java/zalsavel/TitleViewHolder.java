/*
 * Shows a title row by setting the bound item, which must be a CharSequence, as the text of its
 * TextView root.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends BaseHolder {
    @Override
    public final void bind(Object item) {
        ((TextView) this.itemView).setText((CharSequence) item);
    }

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
