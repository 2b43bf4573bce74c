/*
 * Click handler for one card in a card strip: a tap logs a for-you checkout event with the
 * tracking location, section id and card image URL, then passes the card's action link to
 * UrlHandlerRegistry with the holder's view context.
 */
package zalsavel;

import android.view.View;

final class CardClickListener
        implements View.OnClickListener {
    public CardClickListener(CardStripAdapter.CardViewHolder cardViewHolder, String str, MangaSection2 mangaSection2,
                             CardItem cardItem) {
        this.holder = cardViewHolder;
        this.trackingLocation = str;
        this.section = mangaSection2;
        this.item = cardItem;
    }

    public final void onClick(View view) {
        CardStripAdapter.CardViewHolder cardViewHolder = this.holder;
        String str = this.trackingLocation;
        MangaSection2 mangaSection2 = this.section;
        CardItem cardItem = this.item;
        // Logging runs before the link is handled, so the event is recorded whatever the handler
        // then does.
        AnalyticsLogger.logForYouCheckout(str, mangaSection2.sectionId, null, cardItem.cardImageUrl, false);
        UrlHandlerRegistry.handleUrl(cardViewHolder.itemView.getContext(), cardItem.actionLink, null);
    }

    private final CardStripAdapter.CardViewHolder holder;
    private final String trackingLocation;
    private final MangaSection2 section;
    private final CardItem item;
}
