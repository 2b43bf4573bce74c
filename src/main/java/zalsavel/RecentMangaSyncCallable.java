package zalsavel;

import android.text.TextUtils;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Removes one recent entry on the server only. It returns false without a network call when the
 * session token is empty or the local entry is missing.
 */
final class RecentMangaSyncCallable implements Callable {
    private final RecentRepositoryImpl this$0;
    private final int arg$1;

    public RecentMangaSyncCallable( RecentRepositoryImpl  recentRepositoryImpl , int i) {
        this.this$0 = recentRepositoryImpl;
        this.arg$1 = i;
    }

    @Override
    public final Object call() throws Exception {
        String token =  AppRepositoryManager.getInstance(this.this$0.service).accountRepository.getAccessToken();
        Boolean valueOf;
        if (TextUtils.isEmpty(token)) {
            valueOf = Boolean.valueOf(false);
        } else {
            RecentManga recentManga = this.this$0.model.getById(Integer.valueOf(this.arg$1), RecentManga.class);
            if (recentManga == null) {
                valueOf = Boolean.valueOf(false);
            } else {
                // The result reflects only the server call. The local row is not hidden or changed
                // here.
                valueOf = Boolean.valueOf(this.this$0.syncService.syncRecent(token, Collections.singletonList(recentManga)));
            }
        }
        return valueOf;
    }
}
