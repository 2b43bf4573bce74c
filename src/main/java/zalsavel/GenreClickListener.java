/*
 * Opens the genre detail screen for one genre when a view is clicked, starting it from the
 * holder's context.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.GenreDetailActivity;

final class GenreClickListener implements View.OnClickListener {
    private final GenreViewHolder controller;
    private final Genre genre;

    @Override
    public final void onClick(View view) {
        // Passes the genre's oid and name, the fixed value 71 and null to newIntent.
        this.controller.context.startActivity(GenreDetailActivity.newIntent(this.controller.context,
                        this.genre.getOid(),
                        this.genre.getName(),
                        71,
                        null));
    }

    public GenreClickListener(GenreViewHolder controller, Genre genre) {
        this.controller = controller;
        this.genre = genre;
    }
}
