/*
 * Holds direct references to the views of an avatar card layout, so callers reach each one as a
 * public final field instead of looking it up by id. The concrete subclass collects the views and
 * passes them to the protected constructor in one fixed order, and the fields never change after
 * that. No data variables are declared, so the binding carries views only.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.common_ui.component.Avatar;

public abstract class AvatarCardBinding extends ViewDataBinding {

    public final android.support.v7.widget.AppCompatTextView mAuthor;
    public final com.zalsavel.mangarock.android.common_ui.component.Avatar mAvatar;
    public final RelativeLayout mCardArea;
    public final android.support.v7.widget.AppCompatTextView mComment;
    public final View mFakeBot;
    public final View mFakeTop;
    public final android.support.constraint.ConstraintLayout mInfoArea;
    public final View mLayer1;
    public final View mLayer2;
    public final android.support.design.card.MaterialCardView mMainContent;
    public final android.support.v7.widget.AppCompatTextView mOtherFeedback;
    public final View mOverlayId;
    public final android.support.v7.widget.AppCompatTextView mTvTitle;

    /**
     * Each view argument is stored in the field of the matching name. The order of the parameters
     * must match the order in which AvatarCardBindingImpl passes its array entries. The four
     * AppCompatTextView arguments share a type, so the compiler would not catch two of them being
     * swapped.
     */
    protected AvatarCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppCompatTextView aAuthor
            , Avatar aAvatar
            , RelativeLayout aCardArea
            , AppCompatTextView aComment
            , View aFakeBot
            , View aFakeTop
            , ConstraintLayout aInfoArea
            , View aLayer1
            , View aLayer2
            , MaterialCardView aMainContent
            , AppCompatTextView aOtherFeedback
            , View aOverlayId
            , AppCompatTextView tvTitle) {
        // Zero observable field slots are registered with the library, which matches the absence
        // of data variables.
        super(bindingComponent, root, 0);
        this.mAuthor = aAuthor;
        this.mAvatar = aAvatar;
        this.mCardArea = aCardArea;
        this.mComment = aComment;
        this.mFakeBot = aFakeBot;
        this.mFakeTop = aFakeTop;
        this.mInfoArea = aInfoArea;
        this.mLayer1 = aLayer1;
        this.mLayer2 = aLayer2;
        this.mMainContent = aMainContent;
        this.mOtherFeedback = aOtherFeedback;
        this.mOverlayId = aOverlayId;
        this.mTvTitle = tvTitle;
    }
}
