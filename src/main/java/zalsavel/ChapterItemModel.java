/*
 * Models one chapter row for Epoxy, holding the chapter name, an update text, a ChapterLabel state
 * and a click listener. bind writes these into a ChapterItemHolder. The state decides the row's
 * background, which is read from the current theme's MRShape attributes, so up-next, new and
 * coming-soon rows can look different. Both bind overloads cast the holder and share one private
 * bindHolder.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterItemModel extends EpoxyModelWithHolder {

    private String chapterName;

    private String updateAt;

    /**
     * Starts as UP_NEXT in the constructor and cannot become null, since setState rejects null.
     */
    private ChapterLabel state;

    /**
     * May be null; binding a null listener removes any earlier listener from the recycled root
     * view.
     */
    private View.OnClickListener clickListener;

    @Override
    public final void bind(Object holder) {
        ChapterItemHolder itemHolder = (ChapterItemHolder) holder;
        bindHolder(itemHolder);
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        ChapterItemHolder itemHolder = (ChapterItemHolder) holder;
        bindHolder(itemHolder);
    }

    public ChapterItemModel() {
        state = ChapterLabel.UP_NEXT;
    }

    public final String getChapterName() {
        return chapterName;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final String getUpdateAt() {
        return updateAt;
    }

    public final void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public final ChapterLabel getState() {
        return state;
    }

    public final void setState(ChapterLabel state) {
        // Throws on null, so state always holds one of the ChapterLabel values.
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    public final void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    private void bindHolder(ChapterItemHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Each view is fetched through its delegate with the matching KProperty: index 0 for root,
        // 1 for the chapter name and 2 for the update text.
        View view = (View) holder.root.getValue(holder, ChapterItemHolder.properties[0]);
        View.OnClickListener onClickListener = clickListener;
        view.setOnClickListener(onClickListener);
        Context context = ((View) holder.root.getValue(holder, ChapterItemHolder.properties[0])).getContext();
        View view2 = (View) holder.root.getValue(holder, ChapterItemHolder.properties[0]);
        ChapterLabel state = this.state;
        Drawable drawable;
        TypedArray attributes;
        // Each state reads a different index of the MRShape styleable from the view's themed
        // context, so the drawable follows the active theme; for example, NEW_CHAPTER uses index
        // 19.
        switch (state) {
            case UP_NEXT:
                attributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = attributes.getDrawable(20);
                // The TypedArray is recycled right after its single read, as Android requires, and
                // before the drawable is used.
                attributes.recycle();
                break;
            case NEW_CHAPTER:
                attributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = attributes.getDrawable(19);
                attributes.recycle();
                break;
            case COMING_SOON:
                attributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = attributes.getDrawable(18);
                attributes.recycle();
                break;
            default:
                // Reached for any ChapterLabel value other than the three cases handled above.
                throw new NoWhenBranchMatchedException();
        }
        // A theme that leaves the attribute unset yields a null drawable here, which clears the
        // row background.
        view2.setBackground(drawable);
        TextView textView = (TextView) holder.chapterNameView.getValue(holder, ChapterItemHolder.properties[1]);
        textView.setText(chapterName);
        textView = (TextView) holder.updateAtView.getValue(holder, ChapterItemHolder.properties[2]);
        textView.setText(updateAt);
    }

    public static final class ChapterItemHolder extends ViewHolderBase {
        final ReadOnlyProperty root;
        final ReadOnlyProperty chapterNameView;
        final ReadOnlyProperty updateAtView;
        /**
         * Shared by all holders; the order matters because bindHolder picks entries by index.
         */
        static final KProperty[] properties;

        static {
            String rootName = "root";
            String rootSignature = "getRoot()Landroid/view/View;";
            KProperty[] delegatedProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterItemHolder.class), rootName, rootSignature)),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterItemHolder.class), "chapterName", "getChapterName()Landroid/widget/TextView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterItemHolder.class), "updateAt", "getUpdateAt()Landroid/widget/TextView;"))};
            properties = delegatedProperties;
        }

        /**
         * Each delegate is built from a ViewFinder for one view id in the row layout.
         */
        public ChapterItemHolder() {
            int viewId = R.id.root;
            ViewFinder rootFinder = new ViewFinder(viewId);
            root = new ViewHolderBase.LazyViewProperty<>(rootFinder);
            viewId = R.id.chapterName;
            ViewFinder chapterNameFinder = new ViewFinder(viewId);
            chapterNameView = new ViewHolderBase.LazyViewProperty<>(chapterNameFinder);
            viewId = R.id.updateAt;
            ViewFinder updateAtFinder = new ViewFinder(viewId);
            updateAtView = new ViewHolderBase.LazyViewProperty<>(updateAtFinder);
        }
    }
}
