/*
 * Keeps the LinearLayout that GenreAdapter clears and refills with tag views on each bind, plus
 * the context the adapter passes in.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalsavel.mangarock.android.app.R;

public final class GenreViewHolder extends RecyclerView.ViewHolder {
    Context context;
    LinearLayout container;

    public GenreViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        View view = itemView;
        int containerId = R.id.info_genre_container;
        View foundContainer = view.findViewById(containerId);
        container = (LinearLayout) foundContainer;
    }
}
