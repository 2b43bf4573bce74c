/*
 * Runs off the main thread for HeaderViewModel.load: replaces the manga's cover url with the first
 * url the thumbnail controller returns for it, then refills the model's author list and itemCount.
 * Returning normally routes to SuccessConsumer; an exception, such as a null manga reaching the
 * author step, routes to ErrorConsumer.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel

import com.zalsavel.mangarock.android.common.lib.model.Manga
import zalsavel.MangaBlock
import zalsavel.AppComponentHolder
import java.util.concurrent.Callable

class LoadHeaderCallable(private val model: HeaderViewModel,
                         private val manga: Manga?,
                         private val block: MangaBlock,
                         private val index: Int
) : Callable<Unit> {
    override fun call() {

            val podcast = manga
            if (podcast != null) {
                val coverUrl = podcast.coverUrl
                if (coverUrl != null && coverUrl != "") {
                    val repository = AppComponentHolder.instance.appInjector.getControllerRegistry().thumbnailController
                    val list = mutableListOf<String>()
                    (0..0).forEach { _ -> list.add(podcast.coverUrl) }
                    // index receives the coverHeight that HeaderViewModel.load passes in.
                    val urls = repository.paginate(list, block.sortOrder, index)
                    if (urls != null && urls.isNotEmpty()) {
                        podcast.coverUrl = urls[0]
                    }
                }
            }

            with(model.authors) {
                clear()
                // Example: "A, B" gives ["A", "B"] and itemCount 2; an empty author string still
                // yields one empty entry and itemCount 1.
                addAll(manga!!.author.split(",").map { it.trim() })
                model.itemCount = model.authors.size
            }

    }
}
