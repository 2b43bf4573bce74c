/*
 * A card with a thumbnail, title, description and action text. The constructor sets a 2dp corner
 * radius and a 1dp card elevation, inflates a merge layout and caches the four children. Each
 * setter forwards one value to its child.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class CardBaseView extends CardView {
    private Thumbnail thumbnail;
    private TextView titleView;
    private TextView descriptionView;
    private TextView actionView;

    public CardBaseView(Context context) {
        this(context, null);
    }

    public CardBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize, used by
        // the sibling cards, rounds.
        setRadius(getResources().getDimensionPixelOffset(R.dimen.common_2dp));
        setCardElevation(getResources().getDimensionPixelOffset(R.dimen.common_1dp));
        inflate(getContext(), R.layout.merge_card_base_view, this);
        thumbnail = (Thumbnail) findViewById(R.id.card_base_thumb);
        titleView = (TextView) findViewById(R.id.card_base_title);
        descriptionView = (TextView) findViewById(R.id.card_base_description);
        actionView = (TextView) findViewById(R.id.card_base_action);
    }

    /**
     * Loading is delegated to Thumbnail.setImageUrl, so a null or empty URL is handled as that
     * method decides.
     */
    public void setThumnailUrl(String thumbnailUrl) {
        thumbnail.setImageUrl(thumbnailUrl);
    }

    public void setTextTitle(CharSequence textTitle) {
        this.titleView.setText(textTitle);
    }

    public void setTextDescription(CharSequence textDescription) {
        this.descriptionView.setText(textDescription);
    }

    public void setTextAction(CharSequence textAction) {
        this.actionView.setText(textAction);
    }
}
