package com.zalsavel.mangarock.android.manga_info.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import zalsavel.LoadState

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
}
