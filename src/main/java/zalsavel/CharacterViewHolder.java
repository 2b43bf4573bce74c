/*
 * Holds the avatar and name views of one character row, and opens the person-detail screen for
 * that character when the row is tapped.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.Avatar;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.PersonDetailActivity;

public final class CharacterViewHolder extends RecyclerView.ViewHolder
    implements
    View.OnClickListener {
  Avatar avatar;

  TextView nameView;

  com.zalsavel.mangarock.android.common.lib.model.Character character;

  public CharacterViewHolder(View itemView) {
    super(itemView);
    // Making the item view the tap target means taps anywhere on the row land in onClick.
    itemView.setClickable(true);
    itemView.setOnClickListener(this);
    int id = R.id.character_avatar;
    View found = ButterKnife.findById(itemView, id);
    this.avatar = (Avatar) found;
    id = R.id.character_name;
    found = ButterKnife.findById(itemView, id);
    this.nameView = (TextView) found;
  }

  @Override
  public void onClick(View view) {
    Context context = itemView.getContext();
    // Relies on the adapter's bind having set character first. Its oid and name go to
    // PersonDetailActivity.createIntent with the fixed type "character", the same call
    // AuthorViewHolder makes with "author".
    String oid = this.character.getOid();
    String name = this.character.getName();
    Intent personDetailIntent = PersonDetailActivity.createIntent(context, oid, name, "character");
    context.startActivity(personDetailIntent);
  }
}
