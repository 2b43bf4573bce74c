package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a SectionedCursorAdapter: the row view holds the holder of what the row shows (a
 * section header or an item) as its content.
 */
public abstract class BaseRowViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView.ViewHolder content;

    public BaseRowViewHolder(View itemView) {
        super(itemView);
    }

    /** Puts the content's view into the row. */
    public void setContent(RecyclerView.ViewHolder content) {
        this.content = content;
        ViewGroup row = (ViewGroup) itemView;
        row.removeAllViews();
        row.addView(content.itemView);
    }
}
