/*
 * Fills a RecyclerView with author rows, at most 15 of them. Each bound AuthorViewHolder receives
 * its Author object, which its click handler uses later. It also gets the avatar image, the name,
 * and a role line built from a string resource.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common_ui.component.Avatar;

import java.util.List;

public final class AuthorAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Author> authors;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuthorViewHolder authorVH = (AuthorViewHolder) holder;
        List<Author> list = authors;
        Author author = list.get(position);
        // Storing the Author on the holder lets a tap open the right person's details after the
        // holder is recycled to a new position.
        authorVH.author = author;
        Avatar avatar = authorVH.avatar;
        avatar.setImageUrl(author.getThumbnail());
        TextView nameView = authorVH.nameView;
        String name = author.getName();
        nameView.setText(name);
        TextView roleView = authorVH.roleView;
        int resId = R.string.author_role_packet;
        String role = author.getRole();
        View itemView = authorVH.itemView;
        Context context = itemView.getContext();
        // The role is the format argument of R.string.author_role_packet, and the string is
        // resolved through the item view's context rather than the adapter's.
        String text = context.getString(resId, role);
        roleView.setText(text);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layout = R.layout.v3_item_manga_info_author_holder;
        View v = layoutInflater.inflate(layout, parent, false);
        return new AuthorViewHolder(v);
    }

    public AuthorAdapter(Context context, List<Author> authors) {
        this.context = context;
        this.authors = authors;
    }

    @Override
    public final int getItemCount() {
        List list = authors;
        int size = list.size();
        // Same cap of 15 as the other list adapters, so 30 authors show 15 rows and 6 authors show
        // 6.
        if (size <= 15) {
            size = authors.size();
        } else {
            size = 15;
        }
        return size;
    }
}
