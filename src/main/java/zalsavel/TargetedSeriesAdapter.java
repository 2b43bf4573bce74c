/*
 * Binds a list of TargetedManga to card rows inflated from v3_item_strip_targeted_manga. For each
 * row, onBindViewHolder fills the cover, thumbnail and text, colours the card from the manga's
 * extraCover colours through the holder's applyColors, and wires four click listeners that share a
 * "for_you_<section id>" tag. Each holder also keeps a subscription to an int-value subject, so
 * that a later matching favourite event recolours the row. That subscription is replaced on every
 * bind. The list is kept by reference, not copied, so changes to it need the usual adapter notify
 * calls.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class TargetedSeriesAdapter extends RecyclerView.Adapter {

    static final Logger logger = Logger.createLogger().tag("AdapterTargetSeries").reset();

    /**
     * The item list exactly as passed in. A null list makes getItemCount report 0, while
     * onBindViewHolder indexes the list directly.
     */
    private List<TargetedManga> mangas;
    /**
     * Section id taken from the MangaSection2. It serves as the tracking location and as the
     * suffix of the "for_you_" tag.
     */
    private String source;
    /**
     * Section tag from the constructor, passed to analytics as the section name when a row is
     * clicked.
     */
    private String sectionTag;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int rawPosition) {
        TargetedViewHolder holder = (TargetedViewHolder) viewHolder;

        // rawPosition is used unchanged as the index into mangas.
        final TargetedManga manga = mangas.get(rawPosition);
        final String sourceTab = source;
        final String sectionName = sectionTag;

        // Holders are recycled, so the previous bind's subscription is disposed first. Otherwise
        // its FavoriteStatusConsumer, still holding the old manga, could recolour this holder with
        // another row's favourite state.
        if (holder.coverSubscription != null && !holder.coverSubscription.isDisposed()) {
            holder.coverSubscription.dispose();
            holder.coverSubscription = null;
        }

        // Each bind creates a new subscription. Events pass through the computation transformer,
        // FavoriteStatusConsumer applies matching favourite updates, and NoOpConsumer swallows
        // errors.
        final PublishSubject<BaseIntValue> epSubject = RxSubjects.getIntValueSubject();
        holder.coverSubscription = epSubject.compose(RxTransformers.<BaseIntValue>getComputationTransformer())
                .subscribe(new FavoriteStatusConsumer(holder, manga), NoOpConsumer.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());

        holder.coverImage.setImageUrl(manga.coverUrl);

        // In restrict mode the thumbnail gets an empty URL. Otherwise formatRange builds the URL
        // from the manga's sourceId and mid.
        Workspace instance = Workspace.getInstance();
        String coverUrl = instance.isRestrictMode() ? "" :
                instance.prefs.formatRange(manga.sourceId, manga.mid);
        holder.thumbnail.setImageUrl(coverUrl);

        holder.titleText.setText(manga.name);

        // Genres are joined with ", ", so [Action, Drama] gives "Action, Drama". Null or empty
        // genres leave the empty string.
        String genreString = "";
        Collection<?> genres = manga.genres;
        if (genres != null && !genres.isEmpty()) {
            genreString = TextUtils.join(", ", manga.genres);
        }

        // Without a positive chapter count, the two lines show the author and the genres.
        // Otherwise the author line shows the genres and the genre line shows status plus chapter
        // count.
        if (manga.totalChapters <= 0) {
            holder.authorText.setText(manga.author);
            holder.genreText.setText(genreString);
        } else {
            Context context = holder.genreText.getContext();

            holder.authorText.setText(genreString);

            String chapText;
            // A count of 1 uses the singular string; larger counts use the plural string with the
            // count as its format argument.
            switch (manga.totalChapters) {
                case 0: {
                    chapText = context.getString(R.string.manga_info_number_chapter_zero);
                    break;
                }
                case 1: {
                    chapText = context.getString(R.string.manga_info_number_chapter_one);
                    break;
                }
                default: {
                    chapText = context.getString(R.string.manga_info_number_chapter_many,
                            manga.totalChapters);
                    break;
                }
            }

            // The status label is prefixed with a bullet separator. For example, a completed manga
            // with 12 chapters reads "<completed label> • <12-chapter text>".
            if (manga.isCompleted) {
                chapText = context.getString(R.string.radio_status_completed) +
                        " \u2022 " + chapText;
            } else {
                chapText = context.getString(R.string.manga_info_status_On_Going) +
                        " \u2022 " + chapText;
            }
            holder.genreText.setText(chapText);
        }

        // Sets all the row's colours from the manga's extraCover and picks the favourite icon from
        // isFavorite.
        holder.applyColors(manga);

        // A section id of "abc" gives the tag "for_you_abc". Locale.US keeps the formatting the
        // same whatever the device locale.
        final String tag = String.format(Locale.US, "for_you_%s", sourceTab);

        // The listeners are replaced on every bind so each one captures the current manga. Note
        // that the favourite button gets ReadNowClickListener, which checks the manga's lock
        // state.
        holder.itemView.setOnClickListener(new MangaItemClickListener(holder, sectionName, sourceTab, manga, tag));
        holder.moreButton.setOnClickListener(new FavoriteMenuClickListener(holder, manga, tag));
        holder.readNowButton.setOnClickListener(new ReaderOpenClickListener(holder, manga, tag));
        holder.favoriteButton.setOnClickListener(new ReadNowClickListener(holder, manga, tag));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater =
                LayoutInflater.from(viewGroup.getContext());
        // With attachToRoot false, RecyclerView adds the view itself, while inflating against the
        // parent still applies its layout params.
        View v = inflater.inflate(R.layout.v3_item_strip_targeted_manga, viewGroup, false);
        return new TargetedViewHolder(v);
    }

    public TargetedSeriesAdapter(List<TargetedManga> mangas, MangaSection2 section,
                                 String sectionTag) {
        super();
        this.mangas = mangas;
        // The section must be non-null, and only its sectionId is kept.
        source = section.sectionId;
        this.sectionTag = sectionTag;
    }

    @Override
    public final int getItemCount() {
        return mangas != null ? mangas.size() : 0;
    }

    /**
     * Holds the views of one card and the Rx subscription from its current bind. The root view
     * must be a CardView, because the constructor casts it.
     */
    public static final class TargetedViewHolder extends RecyclerView.ViewHolder {

        private View dividerView;
        private CardView cardView;
        Thumbnail coverImage;
        Thumbnail thumbnail;
        private View gradientView;
        TextView titleText;
        TextView authorText;
        TextView genreText;
        ImageView moreButton;
        Button readNowButton;
        ImageView favoriteButton;

        /**
         * Null until the first bind; each bind disposes the old subscription and replaces it.
         */
        Disposable coverSubscription = null;
        public TargetedViewHolder(View view) {
            super(view);
            cardView = (CardView) view;

            coverImage = (Thumbnail) view.findViewById(R.id.target_cover);
            gradientView = view.findViewById(R.id.target_gradient);
            thumbnail = (Thumbnail) view.findViewById(R.id.target_thumbnail);
            titleText = (TextView) view.findViewById(R.id.target_title);
            authorText = (TextView) view.findViewById(R.id.target_author);
            genreText = (TextView) view.findViewById(R.id.target_genre);
            moreButton = (ImageView) view.findViewById(R.id.target_more);
            dividerView = view.findViewById(R.id.target_divider);
            readNowButton = (Button) view.findViewById(R.id.target_read_now);
            favoriteButton = (ImageView) view.findViewById(R.id.target_favorite);
        }

        /**
         * Colours the card from the manga's extraCover. The background defaults to "#FFFFFF" and
         * the text to "#000000" when the cover or its colour is null or empty. Colours must be in
         * "#RRGGBB" form, since the alpha variants below are made by replacing "#" with "#AA". An
         * eight-digit input would become ten digits and make parseColor throw
         * IllegalArgumentException.
         */
        void applyColors(TargetedManga manga) {
            String bgColor = "#FFFFFF";
            if (manga.extraCover != null && manga.extraCover.textBackgroundColor != null
                    && !"".equals(manga.extraCover.textBackgroundColor)) {
                bgColor = manga.extraCover.textBackgroundColor;
            }

            String foregroundColor = "#000000";
            if (manga.extraCover != null && manga.extraCover.textColor != null
                    && !"".equals(manga.extraCover.textColor)) {
                foregroundColor = manga.extraCover.textColor;
            }

            // Card background color
            cardView.setCardBackgroundColor(Color.parseColor(bgColor));

            // Gradient
            final int[] colors = buildGradientColors(bgColor);
            // Bottom-to-top gradient of the background colour: opaque at the bottom, half alpha in
            // the middle and fully transparent at the top.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    colors);
            gd.setGradientCenter(0.5f, 0.7f);
            gd.setCornerRadius(0f);
            gradientView.setBackground(gd);

            View holderItemView = this.itemView;
            Context context = holderItemView.getContext();
            int white = ContextCompat.getColor(context, R.color.white);
            int black = ContextCompat.getColor(context, R.color.black_87p);
            int grey = ContextCompat.getColor(context, R.color.black_54p);
            int grey2 = ContextCompat.getColor(context, R.color.white_70dp);

            // mutate() gives each drawable its own state, so the colour filters below do not tint
            // other users of the same drawable resources.
            Drawable favoriteDrawable = ContextCompat.getDrawable(context,
                    R.drawable.vector_ic_targeted_favorite_selected).mutate();
            Drawable nonFavoriteDrawable = ContextCompat.getDrawable(context,
                    R.drawable.vector_ic_targeted_favorite_unselected).mutate();
            Drawable moreDrawable = ContextCompat
                    .getDrawable(context, R.drawable.vector_ic_more_targeted_content).mutate();

            // These are exact, case-sensitive matches. "#000000" and "#FFFFFF" use the resource
            // colours, while any other value, including "#ffffff", is tinted with the parsed
            // colour itself.
            if ("#000000".equals(foregroundColor)) {
                readNowButton.setTextColor(black);
                favoriteDrawable.setColorFilter(new PorterDuffColorFilter(black,
                        PorterDuff.Mode.SRC_IN));
                nonFavoriteDrawable.setColorFilter(new PorterDuffColorFilter(black,
                        PorterDuff.Mode.SRC_IN));
                moreDrawable.setColorFilter(new PorterDuffColorFilter(black,
                        PorterDuff.Mode.SRC_IN));

                titleText.setTextColor(black);
                authorText.setTextColor(grey);
                genreText.setTextColor(grey);
            } else if ("#FFFFFF".equals(foregroundColor)) {
                readNowButton.setTextColor(white);
                favoriteDrawable.setColorFilter(new PorterDuffColorFilter(white,
                        PorterDuff.Mode.SRC_IN));
                nonFavoriteDrawable.setColorFilter(new PorterDuffColorFilter(white,
                        PorterDuff.Mode.SRC_IN));
                moreDrawable.setColorFilter(new PorterDuffColorFilter(white,
                        PorterDuff.Mode.SRC_IN));

                titleText.setTextColor(white);
                authorText.setTextColor(grey2);
                genreText.setTextColor(grey2);
            } else {
                int customColor = Color.parseColor(foregroundColor);
                readNowButton.setTextColor(customColor);
                favoriteDrawable.setColorFilter(new PorterDuffColorFilter(customColor,
                        PorterDuff.Mode.SRC_IN));
                nonFavoriteDrawable.setColorFilter(new PorterDuffColorFilter(customColor,
                        PorterDuff.Mode.SRC_IN));
                moreDrawable.setColorFilter(new PorterDuffColorFilter(customColor,
                        PorterDuff.Mode.SRC_IN));

                titleText.setTextColor(customColor);

                // The subtext colour adds alpha B3 (179 of 255, about 70%), so "#FF0000" becomes
                // "#B3FF0000".
                int subTextColor9d = Color.parseColor(foregroundColor.replace("#", "#B3"));
                authorText.setTextColor(subTextColor9d);
                genreText.setTextColor(subTextColor9d);
            }

            // The favourite icon follows manga.isFavorite, which FavoriteStatusConsumer updates
            // before calling this method again.
            favoriteButton.setImageDrawable(manga.isFavorite ? favoriteDrawable : nonFavoriteDrawable);
            moreButton.setImageDrawable(moreDrawable);
            // The border uses alpha 1A (26 of 255, about 10%) and the divider uses alpha 33 (51 of
            // 255, 20%) of the text colour. For example, "#000000" gives "#1A000000" and
            // "#33000000".
            thumbnail.setBorderColor(Color.parseColor(foregroundColor.replace("#", "#1A")));
            dividerView.setBackgroundColor(Color.parseColor(foregroundColor.replace("#", "#33")));
        }


        /**
         * Returns three colours from one "#RRGGBB" code: fully opaque, alpha 80 (128 of 255, half)
         * and alpha 00 (transparent). For example, "#FFFFFF" yields #FFFFFF, #80FFFFFF and
         * #00FFFFFF.
         */
        private static int[] buildGradientColors(String colorCode) {
            return new int[]{Color.parseColor(colorCode),
                    Color.parseColor(colorCode.replace("#", "#80")),
                    Color.parseColor(colorCode.replace("#", "#00")),};
        }

    }
}
