/*
 * Drives a reading-break page view's alpha from three LiveData sources and one plain chapter
 * value. Each setter records its input, marks a dirty bit and asks for a rebind, and each LiveData
 * is registered in its own slot so that later value changes set the same bit through
 * onFieldChange. executeBindings takes a snapshot of the dirty bits, derives branch bits from the
 * end-of-chapter flag and from whether the chapter equals the live chapter value, and reads
 * progress only when a branch needs it. It then sets the root view's alpha.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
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
import com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView;

public final class ReadingBreakPageBindingImpl extends ReadingBreakPageBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps each child view id to its slot in the bindings array, and the constructor's casts rely
    // on these indexes, for example 5 is the NextChapterButton.
    sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.tvTitle, 1);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.tvSubTitle, 2);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.lnlWidgetContainer, 3);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.btnWrapper, 4);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.btnFloating, 5);
  }

  // views
  private final ReadingBreakPageView mboundView0;

  // umbrella dirty flag
  private long mDirtyFlags = -1;

  public ReadingBreakPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 6 covers the root at index 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ReadingBreakPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (NextChapterButton) bindings[5]
        , (RelativeLayout) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ReadingBreakPageView) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the invalidate-all bit. It lies inside the 0x1f mask, so the next pass
        // recomputes alpha even when no input changed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: 0 is end of chapter, 1 is the
    // chapter LiveData and 2 is progress. Only fieldId 0 is handled.
    switch (localFieldId) {
        case 0 :
            return onChangeEndOfChapter(fieldId);
        case 1 :
            return onChangeChapter(fieldId);
        case 2 :
            return onChangeProgress(fieldId);
    }
    return false;
  }
  private boolean onChangeEndOfChapter(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChapter(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgress(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setChapter(BasePage Chapter) {
    this.chapter = Chapter;
    synchronized(this) {
        // 0x8 marks the plain chapter, which has no observer, so only this setter makes it dirty.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setEndOfChapterLiveData(MutableLiveData<Boolean> EndOfChapterLiveData) {
    // Moves slot 0's observer to the new LiveData before storing it, so later value changes of
    // this source reach onChangeEndOfChapter.
    updateLiveDataRegistration(0, EndOfChapterLiveData);
    this.endOfChapterLiveData = EndOfChapterLiveData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  @Override
  public void setChapterLiveData(MutableLiveData<BasePage> ChapterLiveData) {
    updateLiveDataRegistration(1, ChapterLiveData);
    this.chapterLiveData = ChapterLiveData;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public void setProgressLiveData(MutableLiveData<Float> ProgressLiveData) {
    updateLiveDataRegistration(2, ProgressLiveData);
    this.progressLiveData = ProgressLiveData;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes the bits and clears them under the lock, so inputs that change during this pass
        // set fresh bits for a later rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LiveData<Boolean> endOfChapterLiveData = this.endOfChapterLiveData;
    boolean endOfChapterLiveDataValue = false;
    Boolean endOfChapterLiveDataValueGetValue = null;
    BasePage chapter = this.chapter;
    LiveData<BasePage> chapterLiveData = this.chapterLiveData;
    float progressLiveDataValue = 0.0f;
    Float progressLiveDataValueGetValue = null;
    BasePage chapterLiveDataValue = null;
    LiveData<Float> progressLiveData = this.progressLiveData;
    boolean chapterChapterLiveData = false;

    // Any input bit in 0x1f causes the end-of-chapter value to be read, with null counting as
    // false. It then adds branch bit 0x100 when the value is true or 0x80 when it is false.
    if ((dirtyFlags & 0x1fL) != 0) {
        if (endOfChapterLiveData != null) {
            // read endOfChapterLiveData.getValue()
            endOfChapterLiveDataValueGetValue = endOfChapterLiveData.getValue();
        }

        // a missing value counts as false
        if (endOfChapterLiveDataValueGetValue != null) {
            endOfChapterLiveDataValue = endOfChapterLiveDataValueGetValue;
        }
        if((dirtyFlags & 0x1fL) != 0) {
            if(endOfChapterLiveDataValue) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }
    // Both branches need to know whether chapter equals the live chapter value, and a null chapter
    // leaves that result false.
    if ((dirtyFlags & 0x180L) != 0) {
        if (chapterLiveData != null) {
            // read chapterLiveData.getValue()
            chapterLiveDataValue = chapterLiveData.getValue();
        }

        if (chapter != null) {
            // read chapter.equals(chapterLiveData.getValue())
            chapterChapterLiveData = chapter.equals(chapterLiveDataValue);
        }
        // In the true branch 0x40 means the chapters are equal and 0x20 means they differ. In the
        // false branch 0x400 and 0x200 play the same roles.
        if((dirtyFlags & 0x100L) != 0) {
            if(chapterChapterLiveData) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x80L) != 0) {
            if(chapterChapterLiveData) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
    }
    // Progress is read only in the differing cases (0x20 or 0x200), because those are the only
    // ones where alpha uses it.
    if ((dirtyFlags & 0x220L) != 0) {
        if (progressLiveData != null) {
            // read progressLiveData.getValue()
            progressLiveDataValueGetValue = progressLiveData.getValue();
        }

        // a missing value counts as 0
        if (progressLiveDataValueGetValue != null) {
            progressLiveDataValue = progressLiveDataValueGetValue.floatValue();
        }
    }

    float viewAlphaDynamicView0 = 0.0f;

    float viewAlphaDynamicView0Scale = 0.0f;

    float viewAlpha = 0.0f;

    // With end of chapter true, alpha is 0 when the chapters are equal and the progress value
    // otherwise.
    if ((dirtyFlags & 0x100L) != 0) {
        if (chapterChapterLiveData) {
            viewAlphaDynamicView0 =  0.0f;
        }
        else {
            viewAlphaDynamicView0 = progressLiveDataValue;
        }
    }
    // With end of chapter false, alpha is 1 when the chapters are equal and the progress value
    // otherwise. For example, chapters that differ with a progress of 0.4 give an alpha of 0.4,
    // and a null progress gives 0.
    if ((dirtyFlags & 0x80L) != 0) {
        if (chapterChapterLiveData) {
            viewAlphaDynamicView0Scale =  1.0f;
        }
        else {
            viewAlphaDynamicView0Scale =  progressLiveDataValue;
        }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
        if (endOfChapterLiveDataValue) {
            viewAlpha = viewAlphaDynamicView0;
        }
        else {
            viewAlpha = viewAlphaDynamicView0Scale;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x1fL) != 0) {
        // View.setAlpha exists only from API level HONEYCOMB, so on older platforms the view is
        // left unchanged.
        if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.mboundView0.setAlpha(viewAlpha);
        }
    }
  }
}
