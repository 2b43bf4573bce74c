/*
 * Passes each result of an edit-recent stream to EditRecentPresenter.onDeleteSuccess, together
 * with the presenter captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

public final class EditRecentResultConsumer implements Consumer {
    private final EditRecentPresenter presenter;

    public EditRecentResultConsumer(EditRecentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        // A value that is not a Boolean throws ClassCastException here.
        EditRecentPresenter.onDeleteSuccess(this.presenter, (Boolean) result);
    }
}
