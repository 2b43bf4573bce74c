/*
 * Runs a delete once the user confirms in the dialog. It hides progress, then zips a manga lookup
 * with the repository's file deletion. Success goes to DownloadDeleteConsumer, and failures are
 * logged by DeleteErrorConsumer.
 */
package zalsavel;

import android.content.DialogInterface;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    private final int id;
    private final BaseViewModel viewModel;

    public DeleteDialogClickListener(BaseViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.viewModel.dataSource.hideProgress();

        // zip emits only after both sources emit once; AlwaysTrueCombiner discards their values,
        // so success means only that both produced an item.
        Observable observable = Observable.zip(Observable.fromCallable(new MangaLookupCallable(this.viewModel.useCase, this.id)), this.viewModel.downloadRepository.deleteMangaFiles(this.id), AlwaysTrueCombiner.INSTANCE);
        Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(new DownloadDeleteConsumer(this.viewModel, this.id), new DeleteErrorConsumer(this.id), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Tracked in the view model's subscriptions together with its other work.
        this.viewModel.subscriptions.add(subscription);
    }
}
