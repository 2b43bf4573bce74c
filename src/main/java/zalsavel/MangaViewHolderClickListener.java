/*
 * Handles taps on one manga strip item. A tap opens the holder's popup menu for the manga, tagged
 * with the 1-based position and base oid. A long tap opens MangaInfoActivity directly, unless the
 * item's image server is on the force-used list. In that case it first looks up the MangaSource
 * through the computation transformer and hands the result to SourceDialogConsumer, with
 * MangaClickRunnable as the open action.
 */
package zalsavel;

import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import java.util.Locale;

final class MangaViewHolderClickListener
        implements ItemClickListener {
    MangaViewHolderClickListener(MangaStripAdapter.MangaViewHolder mangaViewHolder,
                                 MangaStripItem mangaStripItem, String trackingLocation, String baseOid) {

        this.holder = mangaViewHolder;
        this.stripItem = mangaStripItem;
        this.trackingLocation = trackingLocation;
        this.baseOid = baseOid;
    }

    @Override
    public final void onItemClick(View view, Object s) {
        MangaStripAdapter.MangaViewHolder mangaViewHolder = this.holder;
        MangaStripItem mangaStripItem = this.stripItem;
        String trackingLocation = this.trackingLocation;
        String baseOid = this.baseOid;
        // Without a popup menu the tap does nothing.
        if (mangaViewHolder.actionHandler != null) {
            MangaPopupMenu mangaPopupMenu = mangaViewHolder.actionHandler;
            int mangaId = mangaStripItem.mangaId;
            String format = String.format(Locale.US, "for_you_%s", trackingLocation);
            int adapterPosition = mangaViewHolder.getAdapterPosition() + 1;

            // The analytics fields are set on the holder's shared menu before showAt, so each
            // showing reports the current item's position and base oid.
            mangaPopupMenu.analyticsId = adapterPosition;
            mangaPopupMenu.analyticsName = baseOid;
            mangaPopupMenu.showAt(view, -1, mangaId, format);

        }
    }

    @Override
    public final void onItemLongClick(View view, Object s) {
        MangaStripAdapter.MangaViewHolder mangaViewHolder = this.holder;
        MangaStripItem mangaStripItem = this.stripItem;
        String trackingLocation = this.trackingLocation;
        String baseOid = this.baseOid;
        // Items on a force-used image server take the asynchronous path; all others open the info
        // screen immediately.
        if (ForceUsedDialogs.isSourceInForceUsedList(mangaStripItem.imageServerId)) {
            // The cast requires the holder's context to be a BaseActivity; any other context
            // throws ClassCastException.
            BaseActivity activity = (BaseActivity) mangaViewHolder.context;
            int imageServerId = mangaStripItem.imageServerId;
            int mangaId = mangaStripItem.mangaId;
            MangaClickRunnable openManga = new MangaClickRunnable(this, mangaStripItem, trackingLocation, baseOid);
            // compose with the activity lifecycle and the scheduler transformer before subscribing
            Observable<MangaSource> source = Observable.fromCallable(new SourceIdCallable(imageServerId));
            // Binding to the activity lifecycle ends the pipeline when the activity ends, so the
            // consumer is not called for a finished activity.
            Observable bound = source.compose(RxLifecycleAndroid.<MangaSource>bindActivity(activity.lifecycle()));
            // A result goes to SourceDialogConsumer with the manga id and the open action, and an
            // error goes to RunnableAction wrapping the same open action.
            bound.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new SourceDialogConsumer(activity, mangaId, openManga),
                            new RunnableAction(openManga), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            return;
        }
        Intent intent = new Intent(mangaViewHolder.context, MangaInfoActivity.class);
        // Brings an existing info activity to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("manga_id", mangaStripItem.mangaId);
        intent.putExtra("location-tracking", String.format(Locale.US, "for_you_%s", trackingLocation));
        intent.putExtra("force-show-new-chapter", mangaViewHolder.forceShowNewChapter);
        intent.putExtra("position-tracking", mangaViewHolder.getAdapterPosition() + 1);
        intent.putExtra("base-oid-tracking", baseOid);

        mangaViewHolder.context.startActivity(intent);
    }

    final MangaStripAdapter.MangaViewHolder holder;
    final MangaStripItem stripItem;
    final String trackingLocation;
    final String baseOid;
}
