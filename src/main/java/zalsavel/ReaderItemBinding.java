/*
 * Binds one reader page's views (image, thumbnail, progress bar, overlay and page label) to a
 * page-state number, visible and busy flags, a drawable, the live current item and two plain
 * values. Setters store an input, set its bit in mDirtyFlags and request a rebind. LiveData inputs
 * are registered in observer slots 0–4, so onFieldChange can mark the same bit again when a value
 * changes. executeBindings snapshots and clears the flags, adds branch bits from the page state
 * and from whether the plain page item equals the live one, and updates only the views whose masks
 * are dirty.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ReaderItemBinding extends ReaderPageBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the container is found by id; it lands at index 6 of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout constraintLayout;
    private final View overlayView;
    /**
     * Input bits: 1 page state, 2 visible flag, 4 busy, 8 image, 16 live page item, 32 progress,
     * 64 plain page item, 128 page index, 256 rebind everything. Higher bits are only set in
     * executeBindings' local copy.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.borderId, 6);
    }

    public ReaderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapped indices: 0 the ConstraintLayout, 1 image view, 2 progress bar, 3 thumbnail, 4
        // overlay view, 5 page label, 6 container.
        super(bindingComponent, root, 6, (RelativeLayout)bindings[6], (ImageView)bindings[1], (ImageView)bindings[3], (ProgressBar)bindings[2], (TextView)bindings[5]);
        // All bits are set at first; invalidateAll below then replaces them with bit 256 alone.
        this.mDirtyFlags = -1L;
        this.imageView.setTag((Object)null);
        this.constraintLayout = (ConstraintLayout)bindings[0];
        this.constraintLayout.setTag((Object)null);
        this.overlayView = (View)bindings[4];
        this.overlayView.setTag((Object)null);
        this.thumbnail.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.textView.setTag((Object)null);
        // Stores this binding under the library's dataBinding tag, so it can be found again from
        // the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 is part of every mask in executeBindings, so this one bit refreshes all
            // views on the next pass.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Each LiveData setter registers its slot before storing the reference, so later value changes
     * call onFieldChange with that id: 0 page state, 1 visible flag, 2 busy, 3 image, 4 live page
     * item.
     */
    @Override
    public final void setPageState(MutableLiveData<Integer> object) {
        this.updateLiveDataRegistration(0, object);
        this.mPageState = object;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Plain value with no observer slot, so only calling this setter again marks bit 64.
     */
    @Override
    public final void setPageItemValue(BasePage object) {
        this.mPageItemValue = object;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void setVisibleFlag(MutableLiveData<Boolean> object) {
        this.updateLiveDataRegistration(1, object);
        this.mVisibleFlag = object;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void setBusy(MutableLiveData<Boolean> object) {
        this.updateLiveDataRegistration(2, object);
        this.mBusy = object;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void setImage(MutableLiveData<Drawable> object) {
        this.updateLiveDataRegistration(3, object);
        this.mImage = object;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Plain value; bit 128 only feeds the 384 mask, so it updates the page label and nothing else.
     */
    @Override
    public final void setPageIndex(Integer object) {
        this.mPageIndex = object;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final void setPageItem(MutableLiveData<BasePage> object) {
        this.updateLiveDataRegistration(4, object);
        this.mPageItemLive = object;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Only stores the reference; unlike the other setters it registers no observer, sets no dirty
     * bit and requests no rebind.
     */
    @Override
    public final void setProgress(MutableLiveData<Float> object) {
        this.mProgress = object;
    }

    /**
     * A true return tells the library a rebind is due. Each handler acts only on fieldId 0, a
     * change of the LiveData's whole value, and otherwise returns false.
     */
    @Override
    public final boolean onFieldChange(int id, Object object, int fieldId) {
        switch (id) {
            case 0: {
                return this.onPageStateChanged(fieldId);
            }
            case 1: {
                return this.onVisibleFlagChanged(fieldId);
            }
            case 2: {
                return this.onBusyChanged(fieldId);
            }
            case 3: {
                return this.onImageChanged(fieldId);
            }
            case 4: {
                return this.onPageItemChanged(fieldId);
            }
            case 5: {
                return this.onProgressChanged(fieldId);
            }
        }

        return false;
    }

    private boolean onPageStateChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    private boolean onVisibleFlagChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                changed = true;
            }
        }
        return changed;
    }

    private boolean onBusyChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                changed = true;
            }
        }
        return changed;
    }

    private boolean onImageChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                changed = true;
            }
        }
        return changed;
    }

    private boolean onPageItemChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                changed = true;
            }
        }
        return changed;
    }

    private boolean onProgressChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Mask guide: 257 page state, 264 image, 384 page index, 340 busy or either page item, 343
     * those or the visible flag; each also holds 256. Derived bits: 2048 means the state is not 4,
     * 1048576 and 4194304 mark the current page, 65536 current and visible. The zero fallbacks in
     * else branches are never written, because each view update checks the same mask as its value.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that land while the views are updated stay
        // pending for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LiveData<Integer> pageState = this.mPageState;
        Drawable imageGet = null;
        BasePage pageItemValue = this.mPageItemValue;
        LiveData<Boolean> visibleFlag = this.mVisibleFlag;
        LiveData<Boolean> busy = this.mBusy;
        Boolean busyGet = null;
        Boolean visibleFlagGet = null;
        boolean notBusy = false;
        String pageIndexAdd1ToString = null;
        LiveData<Drawable> image = this.mImage;
        BasePage pageItemLiveGet = null;
        Integer pageIndex = this.mPageIndex;
        LiveData<BasePage> pageItemLive = this.mPageItemLive;
        boolean isCurrentPage = false;
        int thumbnailVisibility;
        int progressBarVisibility;
        boolean pageStateEquals4;
        // A null LiveData or a null value counts as state 0.
        if ((dirtyFlags & 343L) != 0L) {
            Integer pageStateGet = pageState != null ? pageState.getValue() : null;
            int pageStateValue = pageStateGet == null ? 0 : pageStateGet.intValue();
            if ((dirtyFlags & 257L) != 0L) {
                boolean pageStateEquals2 = pageStateValue == 2;
                if ((dirtyFlags & 257L) != 0L) {
                    if (pageStateEquals2) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                // The progress bar shows only in state 2.
                progressBarVisibility = pageStateEquals2 ? View.VISIBLE : View.GONE;
            } else {
                progressBarVisibility = 0;
            }

            // State 4 drives both the thumbnail and the image view, so it is computed for any 343
            // pass, not only for 257.
            pageStateEquals4 = pageStateValue == 4;
            if ((dirtyFlags & 343L) != 0L) {
                if (pageStateEquals4) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            if ((dirtyFlags & 257L) != 0L) {
                if (pageStateEquals4) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            if ((dirtyFlags & 257L) != 0L) {
                // The thumbnail shows only in state 4. Any state other than 2 or 4 hides both the
                // thumbnail and the progress bar.
                thumbnailVisibility = pageStateEquals4 ? View.VISIBLE : View.GONE;
            } else {
                thumbnailVisibility = 0;
            }
        } else {
            progressBarVisibility = 0;
            pageStateEquals4 = false;
            thumbnailVisibility = 0;
        }

        // The page is current only when the plain item is non-null and equals the live item's
        // value; a null plain item is never current.
        if ((dirtyFlags & 340L) != 0L) {
            if (pageItemLive != null) {
                pageItemLiveGet = pageItemLive.getValue();
            }

            if (pageItemValue != null) {
                isCurrentPage = pageItemValue.equals(pageItemLiveGet);
            }

            if ((dirtyFlags & 2048L) != 0L) {
                if (isCurrentPage) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            if ((dirtyFlags & 340L) != 0L) {
                if (isCurrentPage) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }
        }

        if ((dirtyFlags & 264L) != 0L && image != null) {
            imageGet = image.getValue();
        }

        if ((dirtyFlags & 384L) != 0L) {
            // A null index counts as 0, and the label is one-based: index 4 shows "5".
            int pageIndexValue = pageIndex == null ? 0 : pageIndex.intValue();
            pageIndexAdd1ToString = "" + (pageIndexValue + 1);
        }

        // Repeats the current-page check when the state is not 4. This covers passes where only
        // the page state or the visible flag changed, so the 340 block above did not run.
        if ((dirtyFlags & 2048L) != 0L) {
            BasePage currentPageItem = pageItemLive != null ? pageItemLive.getValue() : pageItemLiveGet;
            if (pageItemValue != null) {
                isCurrentPage = pageItemValue.equals(currentPageItem);
            }

            if ((dirtyFlags & 2048L) != 0L) {
                if (isCurrentPage) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            if ((dirtyFlags & 340L) != 0L) {
                if (isCurrentPage) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }
        }

        // The visible flag is read only for the current page when the state is not 4.
        if ((dirtyFlags & 1048576L) != 0L && visibleFlag != null) {
            visibleFlagGet = visibleFlag.getValue();
        }

        // Busy is read only in a 340 pass for the current page; a missing LiveData or value counts
        // as not busy.
        if ((dirtyFlags & 4194304L) != 0L) {
            if (busy != null) {
                busyGet = busy.getValue();
            }

            notBusy = busyGet == null || !busyGet.booleanValue();
        }

        boolean currentAndVisible;
        if ((dirtyFlags & 2048L) != 0L) {
            Boolean currentAndVisibleGet = isCurrentPage ? visibleFlagGet : Boolean.FALSE;
            currentAndVisible = currentAndVisibleGet == null ? false : currentAndVisibleGet;
            if ((dirtyFlags & 2048L) != 0L) {
                if (currentAndVisible) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
        } else {
            currentAndVisible = false;
        }

        int overlayVisibility;
        // The overlay shows only on the current page while it is not busy. For example, the
        // current page with busy null or false is VISIBLE, while busy true or another page gives
        // GONE.
        if ((dirtyFlags & 340L) != 0L) {
            if (!isCurrentPage) {
                notBusy = false;
            }

            if ((dirtyFlags & 340L) != 0L) {
                if (notBusy) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            overlayVisibility = notBusy ? View.VISIBLE : View.GONE;
        } else {
            overlayVisibility = 0;
        }

        // For a visible current page the busy value is read again, because the read above runs
        // only in 340 passes; otherwise the earlier value, possibly null, is used.
        Boolean busyForCurrentPage = (dirtyFlags & 65536L) != 0L && busy != null ? busy.getValue() : busyGet;
        boolean currentVisibleAndBusy;
        if ((dirtyFlags & 2048L) != 0L) {
            Boolean currentVisibleAndBusyGet = currentAndVisible ? busyForCurrentPage : Boolean.FALSE;
            currentVisibleAndBusy = currentVisibleAndBusyGet == null ? false : currentVisibleAndBusyGet;
        } else {
            currentVisibleAndBusy = false;
        }

        int imageViewVisibility;
        // Example: state 1, current page, visible true and busy true set 2048, 1048576 and 65536,
        // so the image view turns INVISIBLE; with busy false it stays VISIBLE.
        if ((dirtyFlags & 343L) != 0L) {
            // State 4 hides the image view the same way a busy, visible current page does. It is
            // INVISIBLE, so the view keeps its layout space.
            if (pageStateEquals4) {
                currentVisibleAndBusy = true;
            }

            if ((dirtyFlags & 343L) != 0L) {
                if (currentVisibleAndBusy) {
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 8388608L;
                }
            }

            imageViewVisibility = currentVisibleAndBusy ? View.INVISIBLE : View.VISIBLE;
        } else {
            imageViewVisibility = 0;
        }

        if ((dirtyFlags & 343L) != 0L) {
            this.imageView.setVisibility(imageViewVisibility);
        }

        if ((dirtyFlags & 340L) != 0L) {
            this.overlayView.setVisibility(overlayVisibility);
        }

        // The overlay's background is the image drawable, and a null drawable clears it.
        // setBackground needs API 16, so older platforms use setBackgroundDrawable.
        if ((dirtyFlags & 264L) != 0L) {
            View background = this.overlayView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                background.setBackground(imageGet);
            } else {
                background.setBackgroundDrawable(imageGet);
            }
        }

        if ((dirtyFlags & 257L) != 0L) {
            this.thumbnail.setVisibility(thumbnailVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }

        if ((dirtyFlags & 384L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, pageIndexAdd1ToString);
        }
    }
}
