/*
 * Maps a LoadResult to the DownloadItemList that the adapter shows and, when there are no items,
 * fills the presenter's empty-state prompt. It runs inside the main load chain, right after
 * SummaryCombiner.
 */
package zalsavel;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

final class SummaryMapper implements Function {
    private final DownloadListPresenter presenter;

    public SummaryMapper(DownloadListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final Object apply(Object input) {
        DownloadListPresenter.LoadResult result = (DownloadListPresenter.LoadResult) input;

        List<DownloadItem> allList = result.items;
        // Hidden at the start of every load, so a prompt from an earlier empty load does not stay
        // once items exist or the slot count drops to 0.
        presenter.emptyVisibility.set(View.GONE);
        if (allList == null || allList.size() == 0) {
            if (result.slotCount > 0) {
                int slotCount = result.slotCount;
                Context appContext = AppComponentHolder.instance.appComponent.getContext();
                presenter.emptyVisibility.set(View.VISIBLE);

                ObservableField<String> actionField = presenter.actionText;
                String actionLabel = appContext.getString(R.string.common_View);
                // set() compares by reference, so an equal but distinct string still notifies.
                actionField.set(actionLabel);

                ObservableField<String> titleField = presenter.titleText;
                // Example: a slotCount of 3 gives "3 " followed by the empty-manga string.
                String titleLabel = slotCount + " " + appContext.getString(R.string.empty_manga_title);
                titleField.set(titleLabel);
            }
            // An empty list with no headers is returned whether or not the prompt was shown.
            return new DownloadItemList(null, null);
        }


        // blockingFirst runs the grouping on the current thread and waits for its single value.
        List<DownloadHeader> headers = (List<DownloadHeader>) Observable.fromCallable(new SourceGroupCallable(allList)).blockingFirst();
        // An empty result means grouping was off or gave nothing; the leading header then gets its
        // count set explicitly.
        if (headers == null || headers.size() == 0) {
            headers = new ArrayList<>();
            DownloadHeader header = new DownloadHeader(true, 1, allList.size());
            header.count = allList.size();
            headers.add(0, header);
        } else {
            headers.add(0, new DownloadHeader(true, 1, allList.size()));
        }

        // Extra type-2 headers are appended after any source headers. Example: 5 items, grouping
        // off, mangaCount 2 and slotCount 0 give two headers, the leading one for 5 items and one
        // holding 2.
        if (result.mangaCount > 0) {
            headers.add(new DownloadHeader(true, 2, new CountHolder(result.mangaCount)));
        }

        if (result.slotCount > 0) {
            headers.add(new DownloadHeader(true, 2, new PositionHolder2(result.slotCount)));
        }

        return new DownloadItemList(allList, headers);
    }
}
