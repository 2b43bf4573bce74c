package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Moves from the refund notice to the rock-change step.
 */
final class RefundConfirmClickListener implements DialogInterface.OnClickListener {
    private final MangaAvailabilityDialogs owner;
    private final Activity activity;
    private final LifecycleProvider<?> lifecycle;
    private final Manga manga;
    private final int position;
    private final MangaAvailabilityDialogs.DialogResultListener callback;

    public RefundConfirmClickListener(MangaAvailabilityDialogs owner, Activity activity, LifecycleProvider<?> lifecycle, Manga manga, int position, MangaAvailabilityDialogs.DialogResultListener callback) {
        this.owner = owner;
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.manga = manga;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MangaAvailabilityDialogs.proceedToRockChange(owner, activity, lifecycle, manga, position, callback, dialog, which);
    }
}
