/*
 * Click listener for the retry button built in LoadErrorConsumer2. It ignores which dialog and
 * button fired and reruns MangaSourceLoader.loadMangaList with the captured activity and index.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final int index;

    public RetryDialogListener(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MangaSourceLoader.loadMangaList(this.activity, this.index);
    }
}
