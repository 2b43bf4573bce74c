package zalsavel;

import android.view.View;

/**
 * The plain row of a SectionedCursorAdapter: its view is the container of the row's content.
 */
public final class DefaultRowViewHolder extends BaseRowViewHolder {
    public DefaultRowViewHolder(View itemView) {
        super(itemView);
    }
}
