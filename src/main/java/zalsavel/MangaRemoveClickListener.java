/*
 * Dialog click listener that forwards the clicked dialog and button index to
 * MangaAvailabilityDialogs.retryRockChange. It also passes the owner, activity, lifecycle
 * provider, manga, index and result listener fixed at construction.
 */
package zalsavel;

import com.trello.rxlifecycle2.LifecycleProvider;
import android.app.Activity;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

final class MangaRemoveClickListener implements DialogInterface.OnClickListener
{
    private final Activity activity;
    private final LifecycleProvider<?> listener;
    private final Manga manga;
    private final int index;
    private final MangaAvailabilityDialogs.DialogResultListener callback;
    private final MangaAvailabilityDialogs owner;

    public MangaRemoveClickListener(MangaAvailabilityDialogs owner, Activity activity, LifecycleProvider<?> listener, Manga manga, int index, MangaAvailabilityDialogs.DialogResultListener callback)
    {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
        this.manga = manga;
        this.index = index;
        this.callback = callback;
    }

    /**
     * Runs when the dialog button is pressed; the listener adds no logic of its own, so changes in
     * behaviour belong in retryRockChange.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        MangaAvailabilityDialogs.retryRockChange(owner, activity, listener, manga, index, callback, dialoginterface, i);
    }
}
