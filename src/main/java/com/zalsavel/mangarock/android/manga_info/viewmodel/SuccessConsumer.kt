package com.zalsavel.mangarock.android.manga_info.viewmodel

import zalsavel.MangaBlock
import io.reactivex.functions.Consumer
import zalsavel.LoadState

class SuccessConsumer<T>(model: HeaderViewModel, block: MangaBlock): Consumer<T> {
    private val model = model
    private val block = block
    /**
     * postValue lets this run off the main thread. Success widens the block to two rows.
     */
    override fun accept(any: T) {
        block.rowSpan = 2
        model.state.postValue(LoadState.SUCCESS)
    }
}
