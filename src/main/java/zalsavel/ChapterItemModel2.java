/*
 * Binds one chapter row to a ChapterListItem view. A theme drawable picked by the ChapterLabel
 * state becomes its background, and the click listener, chapter name, new-chapter flag and unread
 * flag are pushed onto the view. Fields are set through plain setters before bind, and both bind
 * overloads share one private method. ChapterItemHolder supplies the view through a lazily
 * looked-up property.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterItemModel2 extends EpoxyModelWithHolder {

    private View.OnClickListener clickListener;
    private String chapterName;

    private boolean newChapter;
    /**
     * Stored as read; the view receives the inverse as its unread flag.
     */
    private boolean read;

    /**
     * Never null: the constructor starts it at UP_NEXT and setState rejects null, so the switch in
     * bind always has a value.
     */
    private ChapterLabel state;

    @Override
    public final void bind(Object viewHolder) {
        // The cast fails with ClassCastException for any other holder type.
        ChapterItemHolder holder = (ChapterItemHolder)viewHolder;
        this.bindChapterItem(holder);
    }

    @Override
    public final void bind(EpoxyHolder viewHolder) {
        ChapterItemHolder holder = (ChapterItemHolder)viewHolder;
        this.bindChapterItem(holder);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final String getChapterName() {
        return this.chapterName;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final boolean isNewChapter() {
        return this.newChapter;
    }

    public final void setNewChapter(boolean newChapter) {
        this.newChapter = newChapter;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final boolean isRead() {
        return this.read;
    }

    public final void setState(ChapterLabel state) {
        // Passing null throws here instead of failing later in the bind switch.
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    public final ChapterLabel getState() {
        return this.state;
    }

    private final void bindChapterItem(ChapterItemHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ChapterListItem chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterItemHolder.holderProperties[0]);
        chapterView.setOnClickListener(this.clickListener);
        // The context comes from the list item itself, so the theme lookup matches the theme it
        // was inflated with.
        Context context = ((ChapterListItem)holder.chapterView.getValue(holder, ChapterItemHolder.holderProperties[0])).getContext();
        chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterItemHolder.holderProperties[0]);
        Drawable background;
        TypedArray attributes;
        // The background drawable is chosen from the theme by the chapter's label.
        switch(state) {
            // MRShape indices 20, 19 and 18 pick the drawable for UP_NEXT, NEW_CHAPTER and
            // COMING_SOON, and each branch recycles its TypedArray after reading.
            case UP_NEXT:
                attributes = context.obtainStyledAttributes(R.styleable.MRShape);
                background = attributes.getDrawable(20);
                attributes.recycle();
                break;
            case NEW_CHAPTER:
                attributes = context.obtainStyledAttributes(R.styleable.MRShape);
                background = attributes.getDrawable(19);
                attributes.recycle();
                break;
            case COMING_SOON:
                attributes = context.obtainStyledAttributes(R.styleable.MRShape);
                background = attributes.getDrawable(18);
                attributes.recycle();
                break;
            // Any label beyond these three throws NoWhenBranchMatchedException rather than binding
            // without a background.
            default:
                throw new NoWhenBranchMatchedException();
        }

        // If the theme leaves the chosen attribute unset, getDrawable gives null and the view's
        // background is cleared.
        chapterView.setBackground(background);
        chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterItemHolder.holderProperties[0]);
        chapterView.setIsNewChapter(this.newChapter);
        chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterItemHolder.holderProperties[0]);
        chapterView.setChapterName((CharSequence)this.chapterName);
        chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterItemHolder.holderProperties[0]);
        // read ^ true is the negation: read=false gives setUnreadChapter(true), and read=true
        // gives false.
        chapterView.setUnreadChapter(this.read ^ true);
    }

    public ChapterItemModel2() {
        // UP_NEXT is the label used when no state is set.
        this.state = ChapterLabel.UP_NEXT;
    }

    public static final class ChapterItemHolder extends ViewHolderBase {
        // Property metadata for the lazily looked-up views.
        static final KProperty[] holderProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterItemHolder.class), "chapterView", "getChapterView()Lcom/zalsavel/mangarock/android/common_ui/chapter/ChapterListItem;"))};
        /**
         * Looks up R.id.chapter_list_item; holderProperties[0] is the metadata passed with each
         * lookup.
         */
        final ReadOnlyProperty chapterView = (ReadOnlyProperty)(new ViewHolderBase.LazyViewProperty<>((Function2)(new ViewFinder(R.id.chapter_list_item))));
    }
}
