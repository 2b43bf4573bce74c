/*
 * Grid view holder that fills a MangaThumbItem from a MangaItem2, using the label as title, label
 * 1 as subtitle, the display text as image URL and label 0 as badge. In selection mode it shows
 * the checkbox state and hides the more button, and it attaches the click listener on every bind.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp.adapter;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

import zalsavel.ItemClickListener;
import zalsavel.MangaItem2;
import zalsavel.SelectableViewHolder;

public class MangaGridItemHolder extends SelectableViewHolder<ItemClickListener> {

  /**
   * Injected by ButterKnife.bind in the constructor.
   */
  @Bind(R.id.manga_item) MangaThumbItem mMangaThumbItem;

  public MangaGridItemHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public final void bindItem(Object data, boolean showCheckboxes, boolean isChecked) {
    if (data instanceof MangaItem2) {
      MangaItem2 item2 = (MangaItem2) data;
      // Stores the holder's adapter position on the item as its rank before the view receives the
      // data.
      item2.setRank(getAdapterPosition());
      mMangaThumbItem.setData(data);
      mMangaThumbItem.setTitle(item2.getLabel());
      mMangaThumbItem.setSubtitle(item2.getLabelAt(1));
      mMangaThumbItem.setImageUrl(item2.getDisplayText());
      // Holders are recycled, so when there is no badge label the badge view is hidden to clear a
      // badge left by an earlier item.
      if (item2.getLabelAt(0) != null) {
        mMangaThumbItem.showBadge();
        mMangaThumbItem.setBadgeText(item2.getLabelAt(0));
      } else if (mMangaThumbItem.badgeText != null) {
        mMangaThumbItem.badgeText.setVisibility(View.GONE);
      }
    }
    if (showCheckboxes) {
      mMangaThumbItem.setChecked(isChecked);
      mMangaThumbItem.moreButton.setVisibility(View.GONE);
    }
    // Runs for any data, including data that is not a MangaItem2.
    mMangaThumbItem.setOnCustomClickListener(getListener());
  }
}
