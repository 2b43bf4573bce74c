/*
 * List view holder that fills a MangaListItem from a MangaItem2, using the label as name, labels 1
 * and 2 as subtitles and the display text as thumbnail. In selection mode it sets the checkbox
 * state and hides the more button, and it sets the click listener on every bind.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaListItem;

import zalsavel.ItemClickListener;
import zalsavel.MangaItem2;
import zalsavel.SelectableViewHolder;

public class MangaListItemHolder extends SelectableViewHolder<ItemClickListener> {

  /**
   * Protected so subclasses can reach the row view; ButterKnife.bind in the constructor sets it.
   */
  @Bind(R.id.manga_item)
  protected MangaListItem mMangaListItem;

  public MangaListItemHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindItem(Object data, boolean showCheckboxes, boolean isChecked) {
    if (data instanceof MangaItem2) {
      MangaItem2 item2 = (MangaItem2) data;
      // The item's rank becomes its current adapter position, so the rank follows where the item
      // is shown.
      item2.setRank(getAdapterPosition());
      mMangaListItem.setData(data);
      mMangaListItem.setName(item2.getLabel());
      mMangaListItem.setSubtitle1(item2.getLabelAt(1));
      mMangaListItem.setSubtitle2(item2.getLabelAt(2));
      mMangaListItem.setThumbnail(item2.getDisplayText());
    }
    if (showCheckboxes) {
      mMangaListItem.setChecked(isChecked);
      mMangaListItem.moreButton.setVisibility(View.GONE);
    }
    // Set even when the data is not a MangaItem2.
    mMangaListItem.setOnCustomClickListener(getListener());
  }
}
