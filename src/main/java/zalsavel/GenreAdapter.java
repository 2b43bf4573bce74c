/*
 * Shows genres as rows of tag views, one RecyclerView item per row. rows is a public list of genre
 * lists assigned from outside; while it is null, no items show. On bind, the item's container is
 * cleared and refilled with one styled TextView per genre. Each tag gets a click listener tied to
 * its genre.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Genre;

import java.util.List;

public final class GenreAdapter extends RecyclerView.Adapter {
    public List<List<Genre>> rows;
    private Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenreViewHolder viewHolder = (GenreViewHolder) holder;
        List<Genre> rowOfGenres = rows.get(position);
        // Holders are recycled, so the container may still hold tags from an earlier row; clearing
        // first stops them piling up.
        viewHolder.container.removeAllViews();
        int i = 0;
        for (int l = rowOfGenres.size(); i < l; i++) {
            ViewGroup container = viewHolder.container;
            Genre optionalGenre = rowOfGenres.get(i);
            Context context = viewHolder.itemView.getContext();
            int theStyle = R.style.TagView;
            // Wrapping the context with R.style.TagView gives each new TextView that style's
            // attributes, since a view built in code has no layout style.
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, theStyle);
            TextView tagView = new TextView(contextThemeWrapper);
            String optionalGenreName = optionalGenre.getName();
            tagView.setText(optionalGenreName);
            // Height is the 30dp dimension and width wraps the text. The right margin from
            // filter_genre_btn_margin_left separates neighboring tags.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.common_dimen_30dp));
            layoutParams.setMargins(0, 0, viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.filter_genre_btn_margin_left), 0);
            tagView.setLayoutParams(layoutParams);
            tagView.setClickable(true);
            // GenreClickListener receives both the holder and the genre, so a tap can act on that
            // genre.
            tagView.setOnClickListener(new GenreClickListener(viewHolder, optionalGenre));
            container.addView(tagView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layout = R.layout.v3_item_manga_info_genres_holder;
        View view = layoutInflater.inflate(layout, parent, false);
        GenreViewHolder viewHolder = new GenreViewHolder(view, context);
        return viewHolder;
    }

    public GenreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        int result;
        int size = 0;
        // Null and empty both yield 0; otherwise this returns the full row count, with no cap,
        // unlike the other adapters.
        boolean isNull = rows == null;
        if (!isNull) {
            List list = rows;
            boolean isNotZero = (list.size() != 0);
            if (isNotZero) {
                size = rows.size();
            }
            result = size;
        } else {
            result = 0;
        }
        return result;
    }
}
