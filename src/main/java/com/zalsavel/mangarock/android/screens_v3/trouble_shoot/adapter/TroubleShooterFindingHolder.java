/*
 * Shows one troubleshooting finding as a row. bind writes the entry's title and decides between
 * two looks by whether the entry has a non-empty url: a done icon, a modify label and a hidden
 * remove button, or a warning icon, a locate label and a visible remove button. A locate click
 * hands the bound entry to the chapter-pick listener. A remove click hands the row's adapter
 * position to the remove listener. Either listener may be null, and then the click does nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.trouble_shoot.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.BaseHolder;
import zalsavel.SelectionEntry;
import zalsavel.TroubleShooterTypes;

public class TroubleShooterFindingHolder extends BaseHolder {
    @Bind(R.id.img)
    ImageView imageView;
    @Bind(R.id.chapter_name)
    TextView chapterName;
    @Bind(R.id.remove)
    Button remove;
    @Bind(R.id.locate)
    Button locate;

    private SelectionEntry item;
    private TroubleShooterTypes.ItemRemoveListener removeListener;
    private TroubleShooterTypes.ChapterPickListener linkListener;

    public TroubleShooterFindingHolder(View itemView,
                                       TroubleShooterTypes.ItemRemoveListener removeListener,
                                       TroubleShooterTypes.ChapterPickListener linkListener) {
        super(itemView);
        // Fills the four view fields and attaches the click handlers through the matching
        // ViewBinder, so the fields are null until this line has run.
        ButterKnife.bind(this, itemView);
        this.removeListener = removeListener;
        this.linkListener = linkListener;
    }

    @Override
    public final void bind(Object dataItem) {
        // Any item that is not a SelectionEntry throws ClassCastException here. The item is kept so
        // the locate click can hand it to the listener.
        item = (SelectionEntry) dataItem;

        chapterName.setText(item.title);

        // A row counts as fixed only when url is non-null and has at least one character, so an
        // empty url shows the warning state just as null does.
        boolean isFixed = item.url != null && item.url.length() > 0;
        imageView.setImageResource(isFixed ? R.drawable.vector_ic_done_circle_green_small : R.drawable.vector_ic_infor_warning_small);

        locate.setText(isFixed ? R.string.troubleshooting_modify : R.string.troubleshooting_locate);
        // Every branch sets the icon, the label and the visibility on each call, so a reused
        // holder never keeps the look of the entry it showed before.
        remove.setVisibility(isFixed ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.locate)
    public void onGetLinkClick() {
        if (linkListener != null) {
            linkListener.onChapterPicked(item);
        }
    }

    @OnClick(R.id.remove)
    public void onRemoveClick() {
        if (removeListener != null) {
            // The listener gets the holder's current adapter position rather than the entry, so it
            // has to find the entry from its own list.
            removeListener.onItemRemoved(getAdapterPosition());
        }
    }
}
