/*
 * Error consumer that casts the emitted value to Throwable and hands it to
 * MangaAvailabilityDialogs.onRefundCheckError. It passes along the owner, activity, lifecycle
 * provider, manga, index and result listener captured at construction. Its constructor takes the
 * same arguments in the same order as BooleanConsumer6's.
 */
package zalsavel;

import com.trello.rxlifecycle2.LifecycleProvider;
import android.app.Activity;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

final class MangaThrowableConsumer implements Consumer
{
    private final Activity activity;
    private final LifecycleProvider<?> listener;
    private final Manga manga;
    private final int index;
    private final MangaAvailabilityDialogs.DialogResultListener callback;
    private final MangaAvailabilityDialogs owner;

    public MangaThrowableConsumer(MangaAvailabilityDialogs owner, Activity activity, LifecycleProvider<?> listener, Manga manga, int index, MangaAvailabilityDialogs.DialogResultListener callback)
    {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
        this.manga = manga;
        this.index = index;
        this.callback = callback;
    }

    public void accept(Object obj)
    {
        Throwable throwable = (Throwable)obj;
        MangaAvailabilityDialogs.onRefundCheckError(owner, activity, listener, manga, index, callback, throwable);
    }
}
