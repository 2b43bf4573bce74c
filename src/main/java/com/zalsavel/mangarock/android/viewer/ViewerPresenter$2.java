/*
 * Maps a manga id to a zipped observable that pairs the deferred history-sync callable $2$1 with
 * removal of the recent entry, combined by BooleanAndCombiner. Removal is requested from the
 * recent repository only when the setting "sync-recent-read-manga" is on; otherwise the second
 * source is Observable.just(TRUE).
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import zalsavel.RecentMangaStore;
import zalsavel.SyncSettingsMarker;

final class ViewerPresenter$2<T, R> implements Function {
    final /* synthetic */ ArrayList $list;
    final /* synthetic */ int $recentId;
    final /* synthetic */ ViewerPresenter this$0;

    ViewerPresenter$2(ViewerPresenter viewerPresenter, ArrayList list, int i) {
        this.this$0 = viewerPresenter;
        this.$list = list;
        this.$recentId = i;
    }

    @Override // zalsavel.Function2
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        Observable observable2;
        Intrinsics.checkNotNullParameter(num, "mangaId");
        SyncSettingsMarker mSyncConfig = this.this$0.mSyncConfig;
        if (mSyncConfig == null) {
            // mSyncConfig and recentRepository are late-initialized; using either before it is set
            // throws.
            Intrinsics.throwUninitializedPropertyAccessException("mSyncConfig");
        }
        boolean isEnabled = mSyncConfig.getBoolean("sync-recent-read-manga");
        // fromCallable defers $2$1, so its sync work starts only when the zip is subscribed.
        Observable fromCallable = (Observable) Observable.fromCallable((Callable) new ViewerPresenter$2$1(this, num));
        if (isEnabled) {
            RecentMangaStore recentMangaStore = this.this$0.recentRepository;
            if (recentMangaStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentRepository");
            }
            observable2 = recentMangaStore.removeRecent(this.$recentId);
        } else {
            observable2 = Observable.just(Boolean.TRUE);
        }
        // Zip emits once per pair and ends when the shorter source completes, so if removeRecent
        // emits nothing, no value reaches downstream.
        return Observable.zip(fromCallable, (Observable) observable2, (BiFunction) BooleanAndCombiner.INSTANCE);
    }
}
