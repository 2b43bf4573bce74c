/*
 * Binds the views of one author row and opens a person-detail screen for that author when the row
 * is tapped.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common_ui.component.Avatar;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.PersonDetailActivity;

public final class AuthorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Author author;
    Avatar avatar;
    TextView nameView;
    TextView roleView;

    public AuthorViewHolder(View itemView) {
        super(itemView);
        // The whole item view is the tap target, so a tap anywhere in the row reaches onClick.
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
        avatar = (Avatar) ButterKnife.findById(itemView, R.id.author_avatar);
        nameView = (TextView) ButterKnife.findById(itemView, R.id.author_name);
        roleView = (TextView) ButterKnife.findById(itemView, R.id.author_sub);
    }

    @Override
    public final void onClick(View view) {
        Context context = itemView.getContext();
        // Relies on the adapter's bind having set author before any tap. The oid, the name and the
        // fixed type "author" go to PersonDetailActivity.createIntent.
        String oid = author.getOid();
        String name = author.getName();
        Intent intent = PersonDetailActivity.createIntent(context, oid, name, "author");
        context.startActivity(intent);
    }
}
