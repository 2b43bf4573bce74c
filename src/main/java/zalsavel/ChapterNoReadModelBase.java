/*
 * Binds a chapter row without a label background. The click listener, name, new-chapter flag and
 * unread flag go onto one ChapterListItem looked up through ChapterNoReadHolder. Fields are set
 * through the setters before bind, and both bind overloads share one private method.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterNoReadModelBase extends EpoxyModelWithHolder {
    /**
     * Set on the list item at bind; null removes any listener left on a recycled view.
     */
    private View.OnClickListener clickListener;
    private String chapterName;
    private boolean newChapter;
    /**
     * Inverted at bind: the view is told the chapter is unread when this is false.
     */
    private boolean read;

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

    public final boolean isRead() {
        return this.read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    private final void bindChapterView(ChapterNoReadHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Each step fetches the view again through the property, passing the same
        // holderProperties[0] metadata.
        ChapterListItem chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterNoReadHolder.holderProperties[0]);
        chapterView.setOnClickListener(this.clickListener);
        chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterNoReadHolder.holderProperties[0]);
        chapterView.setChapterName((CharSequence)this.chapterName);
        chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterNoReadHolder.holderProperties[0]);
        chapterView.setIsNewChapter(this.newChapter);
        chapterView = (ChapterListItem)holder.chapterView.getValue(holder, ChapterNoReadHolder.holderProperties[0]);
        // read ^ true negates read: read=true gives setUnreadChapter(false).
        chapterView.setUnreadChapter(this.read ^ true);
    }

    @Override
    public final void bind(Object viewHolder) {
        // Both overloads cast to ChapterNoReadHolder; another holder type throws
        // ClassCastException.
        ChapterNoReadHolder holder = (ChapterNoReadHolder)viewHolder;
        this.bindChapterView(holder);
    }

    @Override
    public final void bind(EpoxyHolder viewHolder) {
        ChapterNoReadHolder holder = (ChapterNoReadHolder)viewHolder;
        this.bindChapterView(holder);
    }

    public static final class ChapterNoReadHolder extends ViewHolderBase {
        // Property metadata for the lazily looked-up views.
        static final KProperty[] holderProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterNoReadHolder.class), "chapterView", "getChapterView()Lcom/zalsavel/mangarock/android/common_ui/chapter/ChapterListItem;"))};
        /**
         * Looks up R.id.chapter_list_item in the row's view.
         */
        final ReadOnlyProperty chapterView = (ReadOnlyProperty)(new ViewHolderBase.LazyViewProperty<>((Function2)(new ViewFinder(R.id.chapter_list_item))));
    }
}
