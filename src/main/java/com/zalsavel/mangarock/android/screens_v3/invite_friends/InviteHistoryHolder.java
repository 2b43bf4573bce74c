/*
 * Holds the views of one row in the invite history list. They are looked up once when the holder
 * is created, so the adapter can fill them without repeated lookups.
 */
package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.Avatar;

public class InviteHistoryHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.avatar)
    public Avatar mAvatar;

    @Bind(R.id.text_description)
    public TextView mTextDes;

    @Bind(R.id.img_check)
    public ImageView mImageViewCheck;

    @Bind(R.id.text_date)
    public TextView mTextDate;

    public InviteHistoryHolder(View itemView) {
        super(itemView);
        // Binding against the row view scopes every lookup to this row.
        ButterKnife.bind(this, itemView);
    }
}
