/*
 * Consumer that copies each emitted LoadState into the view model's loadState live data.
 */
package com.zalsavel.mangarock.android.manga_info;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;
import zalsavel.LoadState;

public final class StateObserver<T> implements Consumer {
    final MangaInfoViewModel viewModel;

    @Override
    public final void accept(Object object) {
        LoadState loadState = (LoadState)object;
        MutableLiveData mutableLiveData = this.viewModel.loadState;
        // setValue must run on the main thread; calling it from another thread throws.
        mutableLiveData.setValue(loadState);
    }

    public StateObserver(MangaInfoViewModel mangaInfoViewModel) {
        this.viewModel = mangaInfoViewModel;
    }
}
