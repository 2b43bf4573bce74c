/*
 * Drives a browser layout from three inputs: a dark-mode LiveData, a show-indicator LiveData and a
 * click listener. Each setter or LiveData change sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears the bits, swaps backgrounds and indicator icons
 * between dark and light variants, and sets the indicator visibility. On a full rebind it also
 * attaches two PositionClickListener2 instances, which route back through onPositionClick to the
 * one stored clickListener. dirtyFlags is read and written only inside synchronized(this).
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.viewer.readingbreak.browser.ReadingBreakRecyclerView;
import com.zalsavel.mangarock.android.viewer.readingbreak.browser.indicator.CircleIndicator;

public final class ReadingBreakBrowserBindingImpl extends ReadingBreakBrowserBinding  implements PositionClickListener2.PositionClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 7 and 8 are found by id, and those two views get no setTag(null) below. Slots
        // 0 to 6 are cast in the private constructor and have their tags cleared there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.titleId, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.creditContent, 8);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * These views live only in this class, not in the base class. topDivider gets a theme
     * drawable, and bottomDivider follows the indicator's visibility.
     */
    private final View topDivider;
    private final View bottomDivider;
    // listeners
    private final View.OnClickListener forwardListener;
    /**
     * Both listeners are created once in the constructor. forwardListener (position 2) goes on
     * pagerFrame and backListener (position 1) on backgroundView.
     */
    private final View.OnClickListener backListener;

    // dirty flag
    private  long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): isDarkMode
        flag 1 (0x2L): showIndicator
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    public ReadingBreakBrowserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-slot array for the root tree. Its indexes are the ones cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReadingBreakBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 becomes recyclerView, slot 7 titleText and slot 1 backgroundView. Slot 0 is the
        // RelativeLayout root, held separately in rootLayout.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (ReadingBreakRecyclerView) bindings[8]
            , (CircleIndicator) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[1]
            );
        this.pagerFrame.setTag(null);
        this.indicatorLayout.setTag(null);
        this.circleIndicator.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topDivider = (View) bindings[4];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[5];
        this.bottomDivider.setTag(null);
        this.backgroundView.setTag(null);
        // Tagging the root with this binding lets the library return the binding when given the
        // view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // listeners
        forwardListener = new PositionClickListener2(this, 2);
        backListener = new PositionClickListener2(this, 1);

        synchronized(this) {
            // 0x8 is the invalidate-all bit. Both masks in executeBindings (0x9 and 0xa) include
            // it, so the first pass recomputes theme and visibility and also attaches the click
            // listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 drops any other pending bits, but 0x8 alone already triggers every
            // block in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setDarkMode(MutableLiveData<Boolean> darkMode) {
        // Moves LiveData observation slot 0 to this LiveData. Later changes to its value then
        // reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, darkMode);
        this.isDarkMode = darkMode;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // The rebind is scheduled rather than run here. Several setter calls in a row therefore
        // collapse into one pass that sees all their bits.
        super.requestRebind();
    }
    @Override
    public final void setShowIndicator(MutableLiveData<Boolean> showIndicator) {
        updateLiveDataRegistration(1, showIndicator);
        this.showIndicator = showIndicator;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The listener gets no observation slot, and its bit 0x4 is tested by no block in
        // executeBindings. onPositionClick reads this field at click time, so a new listener takes
        // effect without a rebind.
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for dark mode, 1 for
        // show indicator. Returning true tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onDarkModeChanged(fieldId);
            case 1 :
                return onShowIndicatorChanged(fieldId);
        }
        return false;
    }
    private boolean onDarkModeChanged(int fieldId) {
        switch (fieldId) {
            // field id 0: the observed value itself changed
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                // Only a change to the value itself sets 0x1. Any other fieldId returns false and
                // triggers no rebind.
                return true;
            }
        }
        return false;
    }
    private boolean onShowIndicatorChanged(int fieldId) {
        switch (fieldId) {
            // field id 0: the observed value itself changed
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int indicatorVisible = 0;
        // Each variable is read once into a local, so the whole pass works on the same objects
        // even if a setter replaces a field meanwhile.
        MutableLiveData<Boolean> DarkMode = isDarkMode;
        Drawable drawableIndicatorBg = null;
        Drawable drawableTop = null;
        int roundCircleId = 0;
        boolean DarkModeBoolean = false;
        int roundColorId = 0;
        MutableLiveData<Boolean> ShowIndicator = showIndicator;
        boolean ShowIndicatorBoolean = false;

        // Mask 0x9 means dark mode (0x1) or invalidate all (0x8). For example, after only
        // setShowIndicator the flags are 0x2, and 0x2 & 0x9 is 0, so the theme drawables are left
        // as they are.
        if ((dirtyFlags & 0x9L) != 0) {

            Boolean darkModeValue = null;
            if (DarkMode != null) {
                // read darkMode.value
                darkModeValue = DarkMode.getValue();
            }
            // A null LiveData or a null value both count as light mode.
            DarkModeBoolean = darkModeValue != null && darkModeValue;


            if((dirtyFlags & 0x9L) != 0) {
                if(DarkModeBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


            // From API 21 the drawable is loaded through the Context, which applies the context's
            // theme. Older releases use Resources.getDrawable(int).
            drawableIndicatorBg = DarkModeBoolean ?
                                                                  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                                                          ? indicatorLayout.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_dark)
                                                                          : indicatorLayout.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_dark))
                                                                  :
                                                                  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                                                          ? indicatorLayout.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_light)
                                                                          : indicatorLayout.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_light));
            // roundCircleId and roundColorId are drawable resource ids, not colors. Both are
            // passed together to CircleIndicator.setUnselectedResource.
            roundCircleId = DarkModeBoolean ? 
                         com.zalsavel.mangarock.android.app.R.drawable.vector_ic_viewer_reading_break_browser_default_dark
                         : 
                         com.zalsavel.mangarock.android.app.R.drawable.vector_ic_viewer_reading_break_browser_default_light
                         ;
            roundColorId = DarkModeBoolean ? 
                         com.zalsavel.mangarock.android.app.R.drawable.vector_ic_viewer_reading_break_browser_selected_dark
                         : 
                         com.zalsavel.mangarock.android.app.R.drawable.vector_ic_viewer_reading_break_browser_selected_light
                         ;
            // The top divider's drawable is chosen the same way and is applied as its background.
            drawableTop = DarkModeBoolean ?
                                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                                    ? topDivider.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_reading_break_down_dark)
                                                    : topDivider.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_reading_break_down_dark))
                                            :
                                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                                    ? topDivider.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_reading_break_down_light)
                                                    : topDivider.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_reading_break_down_light));
        }
        // Mask 0xa means show indicator (0x2) or invalidate all (0x8). For example, flags of 0x1
        // from a dark-mode change alone give 0x1 & 0xa = 0, so visibility is left untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            Boolean showIndicatorValue = null;
            if (ShowIndicator != null) {
                // read showIndicator.value
                showIndicatorValue = ShowIndicator.getValue();
            }
            // A null LiveData or a null value hides the indicator.
            ShowIndicatorBoolean = showIndicatorValue != null && showIndicatorValue;


            if((dirtyFlags & 0xaL) != 0) {
                if(ShowIndicatorBoolean) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // A hidden indicator is GONE, so it takes no layout space.
            indicatorVisible = ((ShowIndicatorBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only when bit 0x8 is set. The constructor always sets it, and
        // invalidateAll sets it again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.pagerFrame.setOnClickListener(forwardListener);
            this.backgroundView.setOnClickListener(backListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // View.setBackground exists from API 16. Older releases fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.indicatorLayout.setBackground(drawableIndicatorBg);
            } else {
                this.indicatorLayout.setBackgroundDrawable(drawableIndicatorBg);
            }
            com.zalsavel.mangarock.android.viewer.readingbreak.browser.indicator.CircleIndicator.setUnselectedResource(this.circleIndicator, roundCircleId, roundColorId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.topDivider.setBackground(drawableTop);
            } else {
                this.topDivider.setBackgroundDrawable(drawableTop);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // circleIndicator and bottomDivider always get the same visibility value, so they
            // appear and disappear together. indicatorLayout's own visibility is not changed.
            this.circleIndicator.setVisibility(indicatorVisible);
            this.bottomDivider.setVisibility(indicatorVisible);
        }
    }
    // callback for both click targets; each forwards to clickListener
    @Override
    public final void onPositionClick(int position, View callbackArg_0) {
        // clickListener receives the clicked view: pagerFrame for 2 and backgroundView for 1. The
        // listener can tell the two apart by view. Positions other than 1 and 2 do nothing.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                View.OnClickListener clickListener = this.clickListener;
                // If clickListener was never set, or was set to null, the click does nothing.
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
