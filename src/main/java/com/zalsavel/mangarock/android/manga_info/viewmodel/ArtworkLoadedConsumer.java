/*
 * Receives a loaded Manga, stores its artwork URLs on the view model and switches it to
 * INTERNAL_EXPAND. It then posts SUCCESS to the view model's state and starts a metadata load with
 * details for that manga, which reports visibility through the given LiveData.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;
import zalsavel.LoadState;

public final class ArtworkLoadedConsumer<T> implements Consumer {
    final AllInfoViewModel model;
    final MutableLiveData data;

    @Override
    public final void accept(Object o) {
        Manga it = (Manga) o;
        model.artworkUrls = it.getArtworkUrls();
        model.expandMode = AllInfoViewModel.ExpandMode.INTERNAL_EXPAND;
        model.state.postValue(LoadState.SUCCESS);
        AllInfoViewModel.accessLoadInfo(model, it, data, true);
    }

    public ArtworkLoadedConsumer(AllInfoViewModel model, MutableLiveData data) {
        this.model = model;
        this.data = data;
    }
}
