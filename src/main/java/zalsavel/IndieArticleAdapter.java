/*
 * Adapter for a strip of indie article cards, each inflated through data binding into a
 * ThumbnailCardBinding. Binding sets the thumbnail, name and plot text, derives the background,
 * overlay gradient and text colours from the article's manga details with a white background and
 * black text as defaults, and attaches an IndieArticleClickListener. Any error while binding is
 * caught and logged through the shared LOG, which the click listener also uses.
 */
package zalsavel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;

public final class IndieArticleAdapter extends RecyclerView.Adapter {
    /**
     * Shared logger, package-visible so IndieArticleClickListener logs through it too.
     */
    static final Logger LOG = Logger.createLogger().tag("ForYouAdapterIndie")
            .reset();

    public static final class IndieViewHolder extends RecyclerView.ViewHolder {
        ThumbnailCardBinding binding;

        IndieViewHolder(ThumbnailCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    private String sectionId;
    private String trackingSource;
    private List<IndieArticle> items;

    public IndieArticleAdapter(List<IndieArticle> items, MangaSection2 section,
                               String trackingSource) {
        this.items = items;
        this.sectionId = section.sectionId;
        this.trackingSource = trackingSource;
    }

    /**
     * Every position reports the same layout resource id, and onCreateViewHolder inflates whatever
     * id arrives as viewType, so the view type doubles as the layout.
     */
    public int getItemViewType(int position) {
        return R.layout.v3_item_strip_indie;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndieViewHolder indieHolder = (IndieViewHolder) holder;
        IndieArticle indieArticle = items.get(position);
        String sectionId = this.sectionId;
        String trackingSource = this.trackingSource;
        try {
            // A null article leaves a recycled row showing its previous content and its previous
            // click listener.
            if (indieArticle != null) {
                if (indieArticle.mangaDetails != null) {
                    indieHolder.binding.thumbnail.setImageUrl(indieArticle.mangaDetails.url);
                }
                indieHolder.binding.subtitleText.setText(indieArticle.mangaName);
                indieHolder.binding.titleText.setText(indieArticle.plotPoint);


                // Missing or empty colour values fall back to white here and to black for the text
                // colour below.
                String backgroundColor = "#FFFFFF";
                if (indieArticle.mangaDetails != null) {
                    String backgroundColor2 = indieArticle.mangaDetails.textBackgroundColor;
                    if (backgroundColor2 != null && !"".equals(backgroundColor2)) {
                        backgroundColor = indieArticle.mangaDetails.textBackgroundColor;
                    }
                }

                String composerLabel = "#000000";
                if (indieArticle.mangaDetails != null) {
                    String composerLabel2 = indieArticle.mangaDetails.textColor;
                    if (composerLabel2 != null && !"".equals(composerLabel2)) {
                        composerLabel = indieArticle.mangaDetails.textColor;
                    }
                }

                // Color.parseColor accepts #RRGGBB or #AARRGGBB; a malformed value throws
                // IllegalArgumentException, which the catch below logs, leaving the rest of this
                // row unbound.
                indieHolder.binding.cardView.setCardBackgroundColor(Color.parseColor(backgroundColor));

                // fade from the card colour to transparent
                GradientDrawable overlay = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{Color.parseColor(backgroundColor), Color.parseColor(backgroundColor.replace("#", "#80")), Color.parseColor(backgroundColor.replace("#", "#00"))
                        });
                // The stops built above insert an alpha byte after the #: "#FF8800" becomes
                // "#80FF8800" at about half opacity and "#00FF8800" fully transparent, so the
                // overlay runs from solid at the bottom to clear at the top. An eight-digit colour
                // would become ten digits and fail to parse.
                overlay.setGradientCenter(0.5F, 0.7F);
                overlay.setCornerRadius(0.0F);
                indieHolder.binding.overlay.setBackground(overlay);


                Context context = indieHolder.itemView.getContext();
                int white = ContextCompat.getColor(context, R.color.white);
                int black87p = ContextCompat.getColor(context, R.color.black_87p);
                int black54p = ContextCompat.getColor(context, R.color.black_54p);
                int white70dp = ContextCompat.getColor(context, R.color.white_70dp);


                // Exactly black or white text uses resource colours, with the title in a lighter
                // shade than the subtitle; the match is case-sensitive, so "#ffffff" takes the
                // custom path.
                if ("#000000".equals(composerLabel)) {
                    indieHolder.binding.subtitleText.setTextColor(black87p);
                    indieHolder.binding.titleText.setTextColor(black54p);
                } else if ("#FFFFFF".equals(composerLabel)) {
                    indieHolder.binding.subtitleText.setTextColor(white);
                    indieHolder.binding.titleText.setTextColor(white70dp);
                } else {
                    int primary = Color.parseColor(composerLabel);
                    indieHolder.binding.subtitleText.setTextColor(primary);
                    // The title adds alpha B3, about 70% opacity, so "#336699" becomes
                    // "#B3336699".
                    int secondary = Color.parseColor(composerLabel.replace("#", "#B3"));
                    indieHolder.binding.titleText.setTextColor(secondary);
                }
                indieHolder.binding.getRoot().setOnClickListener(new IndieArticleClickListener(indieHolder, trackingSource, sectionId,
                        indieArticle));
            }
        } catch (Throwable exception) {
            LOG.wtf(new StringBuilder("Error when bind indie article ").append(exception.getMessage()).toString(),
                    new Object[0]);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, inflated with the default
        // data-binding component.
        ThumbnailCardBinding thumbnailCardBinding = (ThumbnailCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType, parent, false, DataBindingUtil.getDefaultComponent());
        return new IndieViewHolder(thumbnailCardBinding);
    }

    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

}
