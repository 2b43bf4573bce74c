/*
 * Adapter for the auto-delete list. It registers factories for view types 11, 12 and 13, the row
 * types that DeleteChapterPresenter.buildDeleteItems produces. It creates chapter rows as
 * DownloadingChapterViewHolder2 tied to the delete callback, and it reports a fixed pixel height
 * for each view type.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DeleteAdapter extends MangaListAdapter {

    private DeleteChapterCallback deleteListener;

    public DeleteAdapter(Context context, AdapterContext adapterContext, SelectionHolder selectionHolder, DeleteChapterCallback listener) {
        super(context, adapterContext, null);
        registerViewFactory( 12, new DeleteActionDelegate(context));
        registerViewFactory(11, new DeleteMangaDelegate(context));
        registerViewFactory(13, new DeleteExplainAdapter(context));
        deleteListener = listener;
    }

    @Override
    public final SelectableViewHolder createItemViewHolder(LayoutInflater layoutinflater, ViewGroup viewgroup) {
        // Every chapter row gets the same callback, which receives both its row clicks and its
        // more-button taps.
        return new DownloadingChapterViewHolder2(
                layoutinflater.inflate(R.layout.v3_item_download_delete_chapter, viewgroup, false),
                deleteListener);
    }

    @Override
    public final int getHeaderHeight() {
        return 0;
    }

    @Override
    public final int getViewHeight(int i) {
        // Type -1 yields zero height and -3 yields 44dp; any type not listed here is left to the
        // base class.
        switch (i) {
            case -1: 
                return 0;

            case -3: 
                return getContext().getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);

            case 11:
                return getContext().getResources().getDimensionPixelSize(R.dimen.list_item_estimate_height);

            case 12:
                return getContext().getResources().getDimensionPixelSize(R.dimen.common_52dp);

            // Uses getDimensionPixelOffset, which truncates, unlike the other cases'
            // getDimensionPixelSize, which rounds and gives at least one pixel for a non-zero
            // size.
            case 13:
                return getContext().getResources().getDimensionPixelOffset(R.dimen.common_dimen_64dp);
        }
        return super.getViewHeight(i);
    }
}
