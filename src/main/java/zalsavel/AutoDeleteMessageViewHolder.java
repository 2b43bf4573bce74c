/*
 * Binds a row whose whole view is a TextView, filling it with the auto-delete message built from
 * the AutoDeleteInfo carried in an ItemWrapper.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

public final class AutoDeleteMessageViewHolder extends GenericViewHolder {

    private TextView messageView;

    @Override
    public final void bindData(Object obj) {
        ItemWrapper wrapper = (ItemWrapper) obj;
        AutoDeleteInfo info = (AutoDeleteInfo) wrapper.data;
        // The chapter count is the first format argument and the manga count the second, so the
        // string resource must expect them in that order.
        messageView.setText(
                itemView.getContext().getString(
                        R.string.download_auto_delete_message,
                        Integer.valueOf(info.chapterCount),
                        Integer.valueOf(info.mangaCount)));
    }

    public AutoDeleteMessageViewHolder(View view) {
        super(view);
        messageView = (TextView) view;
    }
}
