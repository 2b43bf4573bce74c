package com.zalsavel.mangarock.android.manga_info.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.zalsavel.mangarock.android.common.lib.model.Manga
import io.reactivex.Observable
import zalsavel.LoadState
import zalsavel.MangaBlock
import zalsavel.RxTransformers

class HeaderViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    val state = MutableLiveData<LoadState>()
    var authors = ArrayList<String>()
    /**
     * Volatile so a write from another thread is seen by readers.
     */
    @Volatile
    var itemCount = 0

    /**
     * Stays LOADING until a consumer posts SUCCESS or ERROR.
     */
    init {
        state.value = LoadState.LOADING
    }

    /**
     * Resolves the cover url (sized to the block width and coverHeight) and the author names off
     * the main thread; the block's rowSpan and state follow the result.
     */
    fun load(manga: Manga?, block: MangaBlock, coverHeight: Int) {
        disposables.add(Observable.fromCallable(LoadHeaderCallable(this, manga, block, coverHeight))
                .compose(RxTransformers.getIoTransformer<Unit>())
                .subscribe(SuccessConsumer(this, block), ErrorConsumer(this, block)))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
