/*
 * Error consumer for an Rx subscription: it casts the emitted value to Throwable and forwards it
 * with the captured dialog context to MangaAvailabilityDialogs.onRockChangeError.
 */
package zalsavel;

import com.trello.rxlifecycle2.LifecycleProvider;
import android.app.Activity;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

final class MangaErrorConsumer implements Consumer
{
    private final Activity activity;
    private final LifecycleProvider<?> listener;
    private final Manga manga;
    private final int index;
    private final MangaAvailabilityDialogs.DialogResultListener callback;
    private final MangaAvailabilityDialogs owner;

    /**
     * Takes callback before listener, unlike the sibling consumers, while accept passes them in
     * onRockChangeError's own order; keep this order in mind when constructing one.
     */
    public MangaErrorConsumer(MangaAvailabilityDialogs owner, Activity activity, MangaAvailabilityDialogs.DialogResultListener callback, LifecycleProvider<?> listener, Manga manga, int index)
    {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
        this.manga = manga;
        this.index = index;
    }

    public void accept(Object obj)
    {
        Throwable throwable = (Throwable)obj;
        MangaAvailabilityDialogs.onRockChangeError(owner, activity, callback, listener, manga, index, throwable);
    }
}
