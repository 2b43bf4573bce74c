/*
 * Binds four LiveData values to a footer of views: a count picks the chapter icon with or without
 * a badge, one flag swaps the favorite icon and label, another flag picks the start or resume
 * reading label, and a string becomes the chapter view's text. Each setter registers its LiveData
 * under a local slot, stores it, sets one dirty bit and asks for a rebind. Later changes to those
 * LiveData come back through onFieldChange, which sets the same bit. executeBindings takes and
 * clears the bit set, computes only the values whose bits are set, then writes them to the views.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.manga_info.MangaInfoRecyclerView;

public final class MangaInfoFooterBinding extends MangaInfoBinding {

    /**
     * No included layouts, so mapBindings gets null here and finds the views through the id table
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 4 to 13 of the bindings array; slots 0 to 3 hold the root and
     * the three text views that the constructor reads directly, and the slot numbers must agree
     * with the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds1 = new SparseIntArray();

    static {
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.prgLoading, 4);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.recyclerView, 5);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.errorView, 6);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.fakeBottomElevator, 7);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.dockBottomArea, 8);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.btn_read, 9);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.guide_line_1, 10);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.btn_chapter, 11);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.guide_line_2, 12);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.btnFavorite, 13);
    }

    /**
     * Views held only by this class, taken from binding slots 2 and 3; chapterText gets both the
     * chapter icon and the title text, each under its own mask.
     */
    private final android.widget.TextView chapterText;
    private final android.widget.TextView favoriteText;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark the position, empty, title and loading values as stale, and
     * 0x10 marks everything stale; the all-ones start value is replaced by 0x10 in the
     * constructor, and every read or write happens under synchronized (this).
     */
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mRootLayout;

    private final android.widget.TextView readLabel;

    @Override
    public final void setPosition(MutableLiveData<Integer> Position) {
        // Slot 0 must match the onFieldChange case that sets bit 0x1, so a later value posted to
        // this LiveData marks the same bit as this call.
        updateLiveDataRegistration(0, Position);
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the variable was replaced;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void setEmpty(MutableLiveData<Boolean> Empty) {
        // Slot 1 pairs with onChangeIsFavorite and bit 0x2.
        updateLiveDataRegistration(1, Empty);
        this.mEmpty = Empty;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void setTitle(MutableLiveData<String> Title) {
        // Slot 2 pairs with onChangeChapterLabel and bit 0x4.
        updateLiveDataRegistration(2, Title);
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setLoading(MutableLiveData<Boolean> Loading) {
        // Slot 3 pairs with onChangeIsStarted and bit 0x8.
        updateLiveDataRegistration(3, Loading);
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public MangaInfoFooterBinding(final DataBindingComponent component, final android.view.View view) {
        // mapBindings walks the inflated view tree into a 14-slot array, indexes 0 to 13, which
        // the private constructor then casts slot by slot.
        this(component, view, mapBindings(component, view, 14, sIncludes, sViewsWithIds1));
    }

    private MangaInfoFooterBinding(final DataBindingComponent component, final android.view.View view, final Object[] bindings) {
        // Declares 4 local field slots, one per LiveData setter; a cast that does not match the
        // view at its slot fails with ClassCastException.
        super(component, view, 4
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (ErrorView) bindings[6]
                , (View) bindings[7]
                , (Guideline) bindings[10]
                , (Guideline) bindings[12]
                , (ProgressBar) bindings[4]
                , (MangaInfoRecyclerView) bindings[5]
        );

        // The root and the three text views have their tags cleared once they are held in fields.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.chapterText = (TextView) bindings[2];
        this.chapterText.setTag(null);

        this.favoriteText = (TextView) bindings[3];
        this.favoriteText.setTag(null);

        this.readLabel = (TextView) bindings[1];
        this.readLabel.setTag(null);

        // Stores this binding on the root view under the library's dataBinding tag so the binding
        // can be found from the view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Only the invalidate-all bit is set, so the first bind fills every view even if no setter
        // was called; with no LiveData set, the texts become null, the chapter icon has no badge,
        // the favorite icon is un-favorite and the read label says resume.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 instead of OR-ing still covers every block, because each mask in
            // executeBindings includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setter call
        // or LiveData change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Routes a LiveData change by the slot it was registered under in the setters; an unknown
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBadgeCount(fieldId);
            case 1 :
                return onChangeIsFavorite(fieldId);
            case 2 :
                return onChangeChapterLabel(fieldId);
            case 3 :
                return onChangeIsStarted(fieldId);
        }
        return false;
    }

    private boolean onChangeBadgeCount(int fieldId) {
        // Only fieldId 0 sets the bit; returning true reports that a rebind is needed, while any
        // other id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsFavorite(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChapterLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsStarted(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData<Integer> position = this.mPosition;
        LiveData<Boolean> empty = this.mEmpty;
        LiveData<String> title = this.mTitle;
        String titleValue = null;
        LiveData<Boolean> loading = this.mLoading;

        Drawable chapterDrawable;
        // Mask 0x11 is the position bit or invalidate-all; after only setEmpty the flags are 0x2,
        // so this block and the chapter icon write are both skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            Integer badgeCountValue = position != null ? position.getValue() : null;
            // a missing count counts as zero, which shows the icon without badge
            boolean noBadge = (badgeCountValue == null ? 0 : badgeCountValue.intValue()) == 0;
            if ((dirtyFlags & 0x11L) != 0) {
                if (noBadge) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The icon is loaded from chapterText's context; API 21 and later use
            // Context.getDrawable, older versions the Resources call.
            View view = this.chapterText;
            if (noBadge) {
                chapterDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? view.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info)
                        : view.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info);
            } else {
                chapterDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? view.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info_badge)
                        : view.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info_badge);
            }
        } else {
            chapterDrawable = null;
        }

        Drawable favoriteDrawable;
        String favoriteLabel;
        if ((dirtyFlags & 0x12L) != 0) {
            Boolean emptyValue = empty != null ? empty.getValue() : null;
            // A null LiveData or a null value counts as false, giving the un-favorite icon and the
            // menu_favorite label.
            boolean isFavoriteValue = emptyValue != null && emptyValue;
            if ((dirtyFlags & 0x12L) != 0) {
                if (isFavoriteValue) {
                    dirtyFlags = 0x1000L | (0x400L | dirtyFlags);
                } else {
                    dirtyFlags = 0x800L | (0x200L | dirtyFlags);
                }
            }
            // Label and icon come from the same flag, so they always change together.
            favoriteLabel = isFavoriteValue
                    ? this.favoriteText.getResources().getString(com.zalsavel.mangarock.android.app.R.string.manga_info_favorited)
                    : this.favoriteText.getResources().getString(com.zalsavel.mangarock.android.app.R.string.menu_favorite);
            View view = this.favoriteText;
            if (isFavoriteValue) {
                favoriteDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? view.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_favorite)
                        : view.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_favorite);
            } else {
                favoriteDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? view.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_un_favorite)
                        : view.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_un_favorite);
            }
        } else {
            favoriteDrawable = null;
            favoriteLabel = null;
        }

        // When title is null, titleValue stays null and the chapter text is set to null.
        if ((dirtyFlags & 0x14L) != 0 && title != null) {
            titleValue = title.getValue();
        }

        String readLabelText;
        if ((dirtyFlags & 0x18L) != 0) {
            Boolean loadingValue = loading != null ? loading.getValue() : null;
            // true selects the start reading label; false or null selects resume reading.
            boolean startReading = loadingValue != null && loadingValue;
            if ((dirtyFlags & 0x18L) != 0) {
                if (startReading) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            readLabelText = startReading
                    ? this.readLabel.getResources().getString(com.zalsavel.mangarock.android.app.R.string.manga_info_start_reading)
                    : this.readLabel.getResources().getString(com.zalsavel.mangarock.android.app.R.string.manga_info_resume_reading);
        } else {
            readLabelText = null;
        }

        // Views are written only after every value is computed, each under the mask that computed
        // it, so a view whose inputs did not change keeps its content.
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readLabel, readLabelText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewAdapters.setDrawable(this.chapterText, chapterDrawable);
        }
        // The chapter view's text and icon update independently: 0x14 for the title, 0x11 for the
        // icon.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, titleValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewAdapters.setDrawable(this.favoriteText, favoriteDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteText, favoriteLabel);
        }
    }
}
