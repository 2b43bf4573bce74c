/*
 * A list row that inflates its own layout, finds its thumbnail, title, two subtitle views and a
 * more button, and sends clicks to one caller-supplied ItemClickListener along with an opaque data
 * object given through setData. A tap on the row itself calls the listener's onItemLongClick with
 * this view. performMoreClick calls onItemClick with the more button. Both do nothing while no
 * listener is set. The checkbox sits in a ViewStub and is inflated only on the first setChecked
 * call.
 */
package com.zalsavel.mangarock.android.common_ui.manga;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

import zalsavel.ItemClickListener;
import zalsavel.MangaListItemClickListener;

public class MangaListItem extends FrameLayout implements View.OnClickListener {

    public TextView title;
    public View moreButton;
    private Thumbnail thumbnail;
    private TextView subtitle1, subtitle2;
    private CheckBox checkBox;

    /**
     * Listener and data are read when a click happens, not captured earlier, so setting them after
     * construction, or again when the row is rebound, affects the next click.
     */
    ItemClickListener customClickListener;
    Object data;

    public MangaListItem(Context context) {
        this(context, null);
    }

    public MangaListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MangaListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its root, so its children hang directly under
        // this FrameLayout and the findViewById calls below resolve against them.
        inflate(getContext(), R.layout.merge_manga_list_item, this);
        this.setClickable(true);
        // Row taps go to onClick below; the more button gets its own listener object built around
        // this item.
        this.setOnClickListener(this);
        thumbnail = (Thumbnail) findViewById(R.id.manga_list_thumbnail);
        title = (TextView) findViewById(R.id.manga_list_title);
        subtitle1 = (TextView) findViewById(R.id.manga_list_sub_title1);
        subtitle2 = (TextView) findViewById(R.id.manga_list_sub_title2);
        moreButton = findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new MangaListItemClickListener(this));
    }

    /**
     * Static and stateless: it reads the item's current listener and data at call time, and does
     * nothing when no listener is set.
     */
    public static void performMoreClick(MangaListItem item) {
        if (item.customClickListener != null) {
            item.customClickListener.onItemClick(item.moreButton, item.data);
        }
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setOnCustomClickListener(ItemClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    /**
     * Once inflated, a ViewStub leaves the hierarchy, so findViewById would return null on a
     * second call; the null check on checkBox keeps inflation to the first call. checked must be
     * non-null because it is unboxed for CheckBox.setChecked.
     */
    public void setChecked(Boolean checked) {
        if (this.checkBox == null) {
            ViewStub vs = (ViewStub) findViewById(R.id.view_stub_manga_list);
            if (vs != null) {
                View view = vs.inflate();
                this.checkBox = (CheckBox) view.findViewById(R.id.manga_list_check_box);
            }
        }
        this.checkBox.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        if (this.customClickListener != null) {
            this.customClickListener.onItemLongClick(this, this.data);
        }
    }

    public void setThumbnail(String url) {
        thumbnail.setImageUrl(url);
    }

    public void setName(String name) {
        title.setText(name);
    }

    /**
     * A null or empty subtitle sets GONE, so the view takes no space. For example,
     * setSubtitle1("") hides the line, and setSubtitle1("Ch. 12") shows it with that text.
     */
    public void setSubtitle1(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            subtitle1.setVisibility(GONE);
        } else {
            subtitle1.setVisibility(VISIBLE);
            subtitle1.setText(subtitle);
        }
    }

    /**
     * Same rule as setSubtitle1, applied to the second subtitle view.
     */
    public void setSubtitle2(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            subtitle2.setVisibility(GONE);
        } else {
            subtitle2.setVisibility(VISIBLE);
            subtitle2.setText(subtitle);
        }
    }
}
