/*
 * Error side of HeaderViewModel.load: shrinks the block to one row and posts ERROR, which
 * postValue allows from any thread.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel

import zalsavel.MangaBlock
import io.reactivex.functions.Consumer
import zalsavel.LoadState

class ErrorConsumer<T>(model: HeaderViewModel, block: MangaBlock): Consumer<T> {
    private val block = block
    private val model = model

    override fun accept(error: T) {
        block.rowSpan = 1
        model.state.postValue(LoadState.ERROR)
    }
}
