/*
 * A card for an article about a person, with a title, description, action text, three thumbnails
 * and an avatar. The constructor sets a 1dp elevation and a 2dp corner radius, inflates a merge
 * layout into the card and caches each child. The setters then forward text or image URLs directly
 * to those children.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class ArticleViewPerson extends CardView {
    private TextView titleView;
    private TextView descriptionView;
    private Thumbnail thumbnail1;
    private Thumbnail thumbnail2;
    private Thumbnail thumbnail3;
    private Avatar avatar;
    private TextView actionView;

    public ArticleViewPerson(Context context) {
        this(context, null);
    }

    public ArticleViewPerson(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleViewPerson(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewCompat.setElevation has no effect below API 21, so the card keeps CardView's default
        // look on those devices.
        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.common_1dp));
        setRadius(getResources().getDimensionPixelSize(R.dimen.common_2dp));
        // If an id is missing from this layout, its field stays null and the matching setter
        // throws NullPointerException.
        inflate(getContext(), R.layout.merge_artical_view_person, this);

        titleView = (TextView) findViewById(R.id.article_title);
        descriptionView = (TextView) findViewById(R.id.article_description);
        actionView = (TextView) findViewById(R.id.article_action);
        thumbnail1 = (Thumbnail) findViewById(R.id.article_thum1);
        thumbnail2 = (Thumbnail) findViewById(R.id.article_thum2);
        thumbnail3 = (Thumbnail) findViewById(R.id.article_thum3);
        avatar = (Avatar) findViewById(R.id.article_avatar);
    }

    /**
     * Avatar shows its placeholder without loading when the URL is null or empty. Otherwise it
     * shows a spinner until the request finishes.
     */
    public void setAvatarUrl(String avatarUrl) {
        avatar.setImageUrl(avatarUrl);
    }

    public void setTextAction(CharSequence textAction) {
        actionView.setText(textAction);
    }

    public void setTextTitle(CharSequence textTitle) {
        this.titleView.setText(textTitle);
    }

    public void setTextDescription(CharSequence textDescription) {
        this.descriptionView.setText(textDescription);
    }

    /**
     * The three thumbnail slots load independently, so setting one URL does not touch the other
     * two.
     */
    public void setThumnail1Url(String thumbnailUrl) {
        thumbnail1.setImageUrl(thumbnailUrl);
    }

    public void setThumnail2Url(String thumbnailUrl) {
        thumbnail2.setImageUrl(thumbnailUrl);
    }

    public void setThumnail3Url(String thumbnailUrl) {
        thumbnail3.setImageUrl(thumbnailUrl);
    }

}
