/*
 * Binds a section row whose whole view is a TextView and shows the chapter count from the wrapped
 * item as either a plural or a singular string.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

public final class ChapterCountHolder extends GenericViewHolder {
    private TextView chapterCountView;

    @Override
    public final void bindData(Object data) {
        ItemWrapper model = (ItemWrapper) data;
        Context context = this.itemView.getContext();
        // The wrapped data must be an Integer. Any other type throws ClassCastException, and null
        // throws when it is unboxed.
        int chapterCnt = ((Integer) model.data).intValue();
        // Counts of 1, 0 or below all use the singular text, and 2 or more use the many form with
        // the number filled in, e.g. 5.
        if (chapterCnt > 1) {
            this.chapterCountView.setText(context.getString(R.string.manga_info_number_chapter_many, new Object[]{Integer.valueOf(chapterCnt)}));
        } else {
            this.chapterCountView.setText(context.getString(R.string.manga_info_number_chapter_one));
        }
    }

    public ChapterCountHolder(View itemView) {
        super(itemView);
        this.chapterCountView = (TextView) itemView;
    }
}
