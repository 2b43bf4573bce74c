/*
 * Result callback for upload batches that adds progress in proportion to how many favorites each
 * response confirms. It reads the count from whichever mutation data arrives and scales it by the
 * upload weight divided by the size of pair.first, the upload list. Example: upload weight 30, 200
 * items to upload and a batch confirming 25 give 3.75.
 */
package zalsavel;

import android.util.Pair;

import com.apollographql.apollo.api.Operation;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;

public final class ProgressReporter implements ResultCallback {
    final ZipProgressMapper zipMapper;
    /**
     * Shared with ZipProgressMapper, which sets the value before any upload starts.
     */
    final Ref.DoubleRef toCloudWeight;
    final Pair pair;

    ProgressReporter(ZipProgressMapper zipProgressMapper, Ref.DoubleRef doubleRef, Pair pair) {
        this.zipMapper = zipProgressMapper;
        this.toCloudWeight = doubleRef;
        this.pair = pair;
    }

    @Override
    public final void onResult(Operation.Data data) {
        // Any other data type, or a null list, adds zero progress.
        int incrementSize = 0;
        if (data instanceof SyncFavoritesMutation.Data) {
            List<SyncFavoritesMutation.SyncedFavorite> list = ((SyncFavoritesMutation.Data) data).createFavorites;
            if (list != null) {
                incrementSize = list.size();
            }
        } else if (data instanceof SyncMangaSeriesMutation.Data) {
            List<SyncMangaSeriesMutation.SyncedFavorite> list2 = ((SyncMangaSeriesMutation.Data) data).createOtherSourceFavorites;
            if (list2 != null) {
                incrementSize = list2.size();
            }
        }
        Logger2.LOGGER.debug("INITIAL_SYNC_PROGRESS - FAVORITES: updated progress: " + ((((double) incrementSize) * this.toCloudWeight.element) / ((double) ((ArrayList) this.pair.first).size())), new Object[0]);
        this.zipMapper.syncMapper.manager.syncHandler.addProgress((((double) incrementSize) * this.toCloudWeight.element) / ((double) ((ArrayList) this.pair.first).size()));
    }
}
