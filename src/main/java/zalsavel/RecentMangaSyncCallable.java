/*
 * Callable that pushes one stored recent entry to the sync service and reports the outcome as a
 * Boolean. It needs a non-empty access token and a locally stored entry. Without either it returns
 * false with no remote call, and otherwise it returns what syncRecent reports.
 */
package zalsavel;

import android.text.TextUtils;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.Collections;
import java.util.concurrent.Callable;

final class RecentMangaSyncCallable implements Callable {
    private final RecentRepositoryImpl repository;
    private final int mangaId;

    public RecentMangaSyncCallable( RecentRepositoryImpl  repository , int mangaId) {
        this.repository = repository;
        this.mangaId = mangaId;
    }

    @Override
    public final Object call() throws Exception {
        // The token is read first, so signed-out users never touch the local store.
        String token =  AppRepositoryManager.getInstance(this.repository.service).accountRepository.getAccessToken();
        Boolean synced;
        // TextUtils.isEmpty covers both null and "", so both count as signed out.
        if (TextUtils.isEmpty(token)) {
            synced = Boolean.valueOf(false);
        } else {
            RecentManga recentManga = this.repository.model.getById(Integer.valueOf(this.mangaId), RecentManga.class);
            if (recentManga == null) {
                synced = Boolean.valueOf(false);
            } else {
                // The entry is wrapped in a one-element list because syncRecent takes a list.
                // Exceptions from the service propagate through call().
                synced = Boolean.valueOf(this.repository.syncService.syncRecent(token, Collections.singletonList(recentManga)));
            }
        }
        return synced;
    }
}
