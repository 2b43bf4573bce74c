/*
 * Binds a manga row from the MangaDeleteInfo in an ItemWrapper, setting its title, thumbnail and
 * the count of chapters due for deletion.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public final class DeleteMangaViewHolder extends GenericViewHolder {

    private Thumbnail thumbnail;
    private TextView titleView;
    private TextView subtitleView;

    @Override
    public final void bindData(Object obj) {
        ItemWrapper wrapper = (ItemWrapper) obj;
        MangaDeleteInfo info = (MangaDeleteInfo) wrapper.data;

        titleView.setText(info.mangaTitle);
        Workspace workspace = Workspace.getInstance();
        // In restrict mode the thumbnail is given an empty string; otherwise the address comes
        // from the workspace prefs using sourceId and mangaId.
        thumbnail.setImageUrl(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(info.sourceId, info.mangaId));
        subtitleView.setText(itemView.getContext().getString(R.string.d_chapters_will_be_delete, Integer.valueOf(info.remainingCount)));
    }

    public DeleteMangaViewHolder(View view) {
        super(view);
        // Views are looked up once here, so bindData does no lookups on each bind.
        thumbnail = (Thumbnail) view.findViewById(R.id.thumbnail);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
    }
}
