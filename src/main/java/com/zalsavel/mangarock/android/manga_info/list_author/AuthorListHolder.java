package com.zalsavel.mangarock.android.manga_info.list_author;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.Avatar;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.PersonDetailActivity;

import zalsavel.AuthorItem;
import zalsavel.SelectableViewHolder;

public class AuthorListHolder extends SelectableViewHolder implements View.OnClickListener
{
    @Bind(R.id.author_avatar) 		Avatar mAvatar;
    @Bind(R.id.author_name) 			TextView mTextName;

    public AuthorListHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
    }

    private AuthorItem item;

    /**
     * Items of any other type are ignored and leave the previously bound item in place.
     */
    @Override public final void bindItem(Object item, boolean isInActionMode, boolean isLastView)
    {
        if (item instanceof AuthorItem)
        {
            this.item = (AuthorItem)item;
            mTextName.setText(this.item.name);
            mAvatar.setImageUrl(this.item.thumbnail);
        }
    }

    /**
     * Opens the detail screen, typed "author", for the last bound item, so bindItem must have
     * run first.
     */
    @Override public void onClick(View v)
    {
        Context context = itemView.getContext();
        context.startActivity(PersonDetailActivity.createIntent(context, item.oid, item.name,"author"));
    }
}
