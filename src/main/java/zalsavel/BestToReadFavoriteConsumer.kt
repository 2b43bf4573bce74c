/*
 * Handles favorite events from the shared subject. A TaggedBoolean whose value equals this card's
 * manga mid and whose flag is non-null sets isFavorite and reapplies the card theme.
 */
package zalsavel

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga
import io.reactivex.functions.Consumer

class BestToReadFavoriteConsumer(private val manga: TargetedManga, private val item: BestToReadItem, private val binding: ComicCardBinding): Consumer<Any> {
    override fun accept(event: Any?) {
        if (event is TaggedBoolean) {
            if (event.value == manga.mid && event.flag != null) {
                manga.isFavorite = event.flag!!
                BestToReadItem.refreshTheme(item, manga, binding)
            }
        }
    }
}
