/*
 * RecyclerView adapter that lists genre categories. On a tap it marks the tapped category as
 * included in the shared CategoryFilterManager counts, then runs a callback. The caller fills
 * genres and onGenreSelected. Each bind copies the category and the current callback into the
 * holder, and the holder's click handler uses them.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.List;

public final class GenreBrowseAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May stay null, in which case getItemCount reports 0.
     */
    public List<SourceCategoryMap> genres;
    public Runnable onGenreSelected;

    public static final class GenreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Runnable clickCallback;
        SourceCategoryMap category;
        View divider;
        TextView label;

        public GenreViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(R.id.text_browse_genres);
            // Clicks are taken on the container child, not on the whole item view.
            itemView.findViewById(com.zendesk.sdk.R.id.container).setOnClickListener(this);
            this.divider = itemView.findViewById(R.id.search_holder_divider);
        }

        @Override
        public final void onClick(View v) {
            // Sets the category's count to 1, the value mapAuthorCursor treats as an included
            // category (-1 means excluded). This step is skipped while the counts map is null.
            if (CategoryFilterManager.getInstance().categoryCounts != null) {
                CategoryFilterManager.getInstance().categoryCounts.put(this.category, Integer.valueOf(1));
            }
            if (this.clickCallback != null) {
                this.clickCallback.run();
            }
        }
    }

    public GenreBrowseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.genres != null ? this.genres.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GenreViewHolder genreViewHolder = (GenreViewHolder) viewHolder;
        SourceCategoryMap category = this.genres.get(position);
        // Only the last row hides its divider.
        boolean isLast = position == this.genres.size() - 1;
        // The callback is read at bind time, so replacing onGenreSelected reaches a row only after
        // that row is bound again.
        Runnable runnable = this.onGenreSelected;
        genreViewHolder.category = category;
        genreViewHolder.label.setText(category.getCategoryName());
        genreViewHolder.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        genreViewHolder.clickCallback = runnable;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GenreViewHolder(LayoutInflater.from(this.context).inflate(R.layout.v3_item_search_browse_genres, viewGroup, false));
    }
}
