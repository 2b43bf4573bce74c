/*
 * Feeds a RecyclerView strip of cards built from CardItem entries. The constructor copies the
 * incoming list, removes cards whose action link mentions wallpaper unless the remote wallpaper
 * config enables them, and runs the whenEmpty callback if nothing is left. Binding fills a
 * CardBaseView with language-specific text and attaches a CardClickListener that carries the
 * tracking location and section.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.CardBaseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CardStripAdapter extends RecyclerView.Adapter {

    private List<CardItem> items;
    private String language;
    private String trackingLocation;
    private MangaSection2 section;

    public CardStripAdapter(List<CardItem> items, String language, String trackingLocation, MangaSection2 section,
                            Runnable whenEmpty) {
        // Copied into a new ArrayList so the wallpaper filter below can remove entries without
        // touching the caller's list.
        this.items = new ArrayList(items);
        this.language = language;
        this.trackingLocation = trackingLocation;
        this.section = section;
        // Reads the config stored under "server-wallpaper-config"; a null enabled flag counts as
        // disabled, so only an explicit true keeps wallpaper cards.
        AddonsConfig wallpaperExperiment = (AddonsConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-wallpaper-config", AddonsConfig.class);
        // drop wallpaper cards unless wallpapers are explicitly enabled
        if (wallpaperExperiment.wallpaperConfig.enabled == null
                ? true
                : !wallpaperExperiment.wallpaperConfig.enabled.booleanValue()) {
            // Iterator.remove is used because removing through the list during a for-each loop
            // would throw ConcurrentModificationException.
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                CardItem card = (CardItem) iterator.next();
                // Substring match: a link containing "wallpaper" anywhere is dropped, while cards
                // with a null link are kept.
                if (card.actionLink != null && card.actionLink.contains("wallpaper")) {
                    iterator.remove();
                }
            }
        }

        // Checked once, at construction, when every card was filtered out or none was given; the
        // list has no other writer in this class.
        if (this.items.size() == 0 && whenEmpty != null) {
            whenEmpty.run();
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_strip_card, parent, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        CardItem cardItem = this.items.get(position);
        String language = this.language;
        String trackingLocation = this.trackingLocation;
        MangaSection2 section = this.section;
        cardViewHolder.card.setTextTitle(cardItem.getTitle(language));
        cardViewHolder.card.setTextDescription(cardItem.getDescription(language));

        String button = cardItem.getCta(language);
        // A null or empty call-to-action falls back to the fixed English label "Check it out".
        if (button == null || "".equals(button))
            button = "Check it out";

        cardViewHolder.card.setTextAction(button);
        cardViewHolder.card.setThumnailUrl(cardItem.cardImageUrl);
        cardViewHolder.card.setOnClickListener(new CardClickListener(cardViewHolder,
                trackingLocation, section, cardItem));
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        CardBaseView card;

        public CardViewHolder(View itemView) {
            super(itemView);
            card = ButterKnife.findById(itemView, R.id.item_strip_card);
        }
    }
}
