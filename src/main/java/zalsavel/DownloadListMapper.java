/*
 * Used by BaseViewModel.retry's flatMap: each emitted list of chapter ids becomes a deferred
 * ChaptersDownloadCallable bound to the view model's DownloadManager.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

final class DownloadListMapper implements Function<List<Integer>, ObservableSource<?>> {
    private final int chapterId;
    private final BaseViewModel viewModel;

    public DownloadListMapper(BaseViewModel viewModel, int chapterId) {
        this.viewModel = viewModel;
        this.chapterId = chapterId;
    }

    @Override
    public final ObservableSource<?> apply(List<Integer> chapters) {
        // The cast needs the list to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        return Observable.fromCallable(new ChaptersDownloadCallable(this.viewModel.useCase, (ArrayList<Integer>) chapters, this.chapterId));
    }
}
