/*
 * Sets the alpha of a reading-break page view from three inputs: whether it is marked visible,
 * whether its chapter equals the chapter currently held in a LiveData, and an alpha LiveData. The
 * three LiveData setters register observers in slots 0 to 2 and mark bits 0x1, 0x2 and 0x4.
 * setChapter marks 0x8 and invalidateAll sets 0x10, and any of these schedules a rebind.
 * executeBindings consumes those bits under the lock, adds local branch bits for the visible and
 * chapter-match cases, and writes one alpha to the root view.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.viewer.readingbreak.view.NextChapterButton;

public final class ReadingBreakPageBinding extends ReadingBreakBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five child views are found by id in slots 1 to 5. Slot 0 is the tagged root reading-break
     * page view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.tvTitle, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.tvSubTitle, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.lnlWidgetContainer, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.btnWrapper, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.btnFloating, 5);
    }
    // views
    private final com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView readingBreakPageView;

    public ReadingBreakPageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 slots. The constructor below casts them to the title, subtitle,
        // widget container, button wrapper and next-chapter button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReadingBreakPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (NextChapterButton) bindings[5]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.readingBreakPageView = (com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView) bindings[0];
        // Clears the root view's binding tag once it has been mapped.
        this.readingBreakPageView.setTag(null);
        // Lets this binding be retrieved from the root view later through the data-binding tag id.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Overrides the all-ones field initial value so that only the invalidate-all bit is
            // pending for the first pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any individual bits. 0x10 alone still falls
                // inside the 0x1f mask, so everything is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setChapter(BasePage chapter) {
        // chapter is a plain value, not observed. A change inside it is picked up only if this
        // setter is called again.
        this.chapter = chapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public final void setVisibleLiveData(MutableLiveData<Boolean> visibleLiveData) {
        // Moves the slot-0 observer to this LiveData, so its later updates arrive as onFieldChange
        // with local id 0 and set bit 0x1.
        updateLiveDataRegistration(0, visibleLiveData);
        this.visibleLiveData = visibleLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setChapterLiveData(MutableLiveData<BasePage> chapterLiveData) {
        updateLiveDataRegistration(1, chapterLiveData);
        this.chapterLiveData = chapterLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setAlphaLiveData(MutableLiveData<Float> alphaLiveData) {
        updateLiveDataRegistration(2, alphaLiveData);
        this.alphaLiveData = alphaLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateLiveDataRegistration calls: 0 for visibility, 1 for the
        // chapter LiveData and 2 for the alpha LiveData. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleLiveData(fieldId);
            case 1 :
                return onChangeChapterLiveData(fieldId);
            case 2 :
                return onChangeAlphaLiveData(fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeVisibleLiveData(int fieldId) {
        // Only a whole-value change (id 0) marks the bit and returns true. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChapterLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphaLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the flags under the lock. Bits set by another thread after this
            // point stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePage chapter = this.chapter;
        boolean chapterVisible = false;
        MutableLiveData<Boolean> visibleLiveData = this.visibleLiveData;
        MutableLiveData<BasePage> chapterLiveData = this.chapterLiveData;
        java.lang.Boolean visibleLiveDataBoolean = null;
        float alphaLiveDataFloat = 0.0f;
        BasePage chapterLiveDataValue = null;
        boolean chapterLiveDataValueChapterBoolean = false;
        MutableLiveData<Float> alphaLiveData = this.alphaLiveData;
        java.lang.Float alphaLiveDataValue = null;

        // Any input bit triggers a full recompute, starting with visibility. A missing LiveData or
        // a null value means not visible.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (visibleLiveData != null) {
                    // read visibleLiveData.value
                    visibleLiveDataBoolean = visibleLiveData.getValue();
                }

                chapterVisible = visibleLiveDataBoolean == null? false: visibleLiveDataBoolean;
            if((dirtyFlags & 0x1fL) != 0) {
                if(chapterVisible) {
                        // These are local-only branch bits: 0x100 for visible and 0x80 for not
                        // visible. They decide which alpha expressions are evaluated below.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // This block is reached whenever the block above ran. The chapter match is false if
        // chapter is null; otherwise chapter.equals against the LiveData value decides it.
        if ((dirtyFlags & 0x180L) != 0) {

                if (chapterLiveData != null) {
                    // read chapterLiveData.value
                    chapterLiveDataValue = chapterLiveData.getValue();
                }


                if (chapter != null) {
                    // read chapter.equals(chapterLiveDataValue)
                    chapterLiveDataValueChapterBoolean = chapter.equals(chapterLiveDataValue);
                }
            // These sub-bits record which visible/match combination holds, so that the alpha
            // LiveData is read only when it can matter.
            if((dirtyFlags & 0x100L) != 0) {
                if(chapterLiveDataValueChapterBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(chapterLiveDataValueChapterBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The alpha LiveData is read only when the chapter does not match (0x20 or 0x200). A null
        // value reads as 0.
        if ((dirtyFlags & 0x220L) != 0) {

                if (alphaLiveData != null) {
                    // read alphaLiveData.value
                    alphaLiveDataValue = alphaLiveData.getValue();
                }

                alphaLiveDataFloat = alphaLiveDataValue == null? 0.0f: alphaLiveDataValue;
        }
        float readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlphaChapterValueChapterBooleanViewerAlphaLiveDataReadingBreakPageViewAlpha0f = 0.0f;
        float readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlphaChapterValueChapterBooleanViewerAlphaLiveData = 0.0f;
        float readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlpha = 0.0f;

        if ((dirtyFlags & 0x100L) != 0) {
                readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlphaChapterValueChapterBooleanViewerAlphaLiveDataReadingBreakPageViewAlpha0f = (chapterLiveDataValueChapterBoolean) ? 0.0f : alphaLiveDataFloat;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlphaChapterValueChapterBooleanViewerAlphaLiveData = (chapterLiveDataValueChapterBoolean) ? 1f : alphaLiveDataFloat;
        }

        if ((dirtyFlags & 0x1fL) != 0) {

                // Worked cases: visible and matching gives 0, and not visible and matching gives
                // 1. No match applies the alpha value, e.g. 0.25, in both visibility states.
                readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlpha = (chapterVisible)? readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlphaChapterValueChapterBooleanViewerAlphaLiveDataReadingBreakPageViewAlpha0f: readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlphaChapterValueChapterBooleanViewerAlphaLiveData;
        }
        // The alpha is written only when an input bit was dirty, and only on API level 11 or
        // higher.
        if ((dirtyFlags & 0x1fL) != 0) {
            // api target 11
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                this.readingBreakPageView.setAlpha(readingBreakPageViewViewerAlphaLiveDataReadingBreakPageViewAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibleLiveData
        flag 1 (0x2L): chapterLiveData
        flag 2 (0x4L): alphaLiveData
        flag 3 (0x8L): chapter
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): chapterVisible and not chapter.equals(chapterLiveDataValue)
        flag 6 (0x40L): chapterVisible and chapter.equals(chapterLiveDataValue)
        flag 7 (0x80L): not chapterVisible
        flag 8 (0x100L): chapterVisible
        flag 9 (0x200L): not chapterVisible and not chapter.equals(chapterLiveDataValue)
        flag 10 (0x400L): not chapterVisible and chapter.equals(chapterLiveDataValue)
    flag mapping end*/
}
