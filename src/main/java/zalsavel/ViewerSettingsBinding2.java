/*
 * Binds a settings panel to three LiveData sources (theme, showMenu, scrollMode), a nullable
 * Boolean (nightMode) and a click listener. It turns their values into view visibilities, card
 * backgrounds and click routing. Each setter and each LiveData change ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings then copies and clears those bits, adds extra bits for
 * each branch it takes, and updates only the views whose masks match. Night mode chooses between
 * dark and light drawables, while the direction and mode values decide which option card gets the
 * activated background. Clicks on seven views pass through numbered PositionClickListener2 objects
 * into onPositionClick, which hands them to the current clickListener.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

/**
 * Extends ViewerSettingsBinding, which supplies the view fields and the bound variables assigned
 * below. Implements PositionClickHandler so the numbered listeners can call back into
 * onPositionClick.
 */
public final class ViewerSettingsBinding2 extends ViewerSettingsBinding implements PositionClickListener2.PositionClickHandler {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. The seventeen views listed here are
     * found by id and placed in slots 15 to 31. Slots 0 to 14 hold the views whose tags the
     * constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.topSectionId, 15);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.titleId, 16);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.topLineId, 17);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.animatedWrapper, 18);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.readingModeTitle, 19);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.switchMode, 20);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.animatedHeightMode, 21);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.readingModeLine, 22);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.readingDirectionTitle, 23);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.switchDirection, 24);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.animatedHeightDirection, 25);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.readingDirectionLine, 26);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.brightnessTitle, 27);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.switchBrightness, 28);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.brightnessBar, 29);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.animatedHeightBrightness, 30);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.brightnessLine, 31);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The seven click listeners, numbered 1 to 7, are built once in the constructor and attached
     * in executeBindings only when bit 0x20 is set. Each one carries the number that
     * onPositionClick switches on.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated root and fills a 32-slot array. Its indices 0 to 31 cover the
     * highest slot, 31, named in sViewsWithIds.
     */
    public ViewerSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ViewerSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields. It matches the registration ids 0, 1 and
        // 2 used by setTheme, setShowMenu and setScrollMode. The remaining arguments hand each
        // array slot to the superclass, cast to its view type.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.SeekBar) bindings[29]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.support.v7.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.support.v7.widget.CardView) bindings[11]
            , (com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView) bindings[28]
            , (com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView) bindings[24]
            , (com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[1]
            , (android.support.v7.widget.CardView) bindings[7]
            );
        // Each view taken from slots 0 to 14 has its tag cleared. rootLayout, at slot 0, is the
        // only one of them stored in this class rather than the superclass.
        this.titleText.setTag(null);
        this.fontLayout.setTag(null);
        this.rightLabel.setTag(null);
        this.pageLayout.setTag(null);
        this.pageCard.setTag(null);
        this.scrollCard.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollLabel.setTag(null);
        this.scrollLayout.setTag(null);
        this.fontLabel.setTag(null);
        this.themeLayout.setTag(null);
        this.modeLabel.setTag(null);
        this.spacingCard.setTag(null);
        this.bottomDivider.setTag(null);
        this.bottomCard.setTag(null);
        // Stores this binding on the root view under the data binding library's tag key, so the
        // library can get the binding back from that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback6 = new PositionClickListener2(this, 6);
        // Each listener calls back into this object's onPositionClick with its own number.
        // executeBindings pairs numbers with views: 7 titleText, 2 rightLabel, 3 pageCard, 5
        // scrollCard, 6 spacingCard, 1 bottomDivider, 4 bottomCard.
        mCallback5 = new PositionClickListener2(this, 5);
        mCallback4 = new PositionClickListener2(this, 4);
        mCallback7 = new PositionClickListener2(this, 7);
        mCallback3 = new PositionClickListener2(this, 3);
        mCallback2 = new PositionClickListener2(this, 2);
        mCallback1 = new PositionClickListener2(this, 1);
        synchronized(this) {
                // The field initializer sets mDirtyFlags to all ones, but this constructor body
                // runs after it and replaces the value with 0x20 alone. Every top-level mask in
                // executeBindings contains 0x20, or is reached through bits that a 0x20 pass adds.
                // So the first pass recomputes every value and attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        // Asks the library to run executeBindings as a pending rebind instead of updating the
        // views inside the constructor.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Assigns 0x20 outright instead of OR-ing it, which drops any bits already pending.
        // Nothing is lost, because 0x20 makes the next pass re-read every variable anyway.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x8 from setClickListener.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setTheme(android.arch.lifecycle.MutableLiveData<com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings.ReadingDirection> theme) {
        // Registers theme under local field id 0, so its value changes come back through
        // onFieldChange case 0. Registering a new object under the same id replaces the one held
        // before, so only the latest LiveData is observed.
        updateLiveDataRegistration(0, theme);
        this.theme = theme;
        synchronized(this) {
            // Bit 0x1 is part of masks 0x21, 0x31 and 0x35 in executeBindings. A new theme
            // therefore recomputes the scrollLayout and fontLabel visibilities and the scroll and
            // spacing card backgrounds.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property with this id changed. It does not
        // update any view itself; requestRebind on the next line schedules that.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public final void setShowMenu(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> showMenu) {
        // Registers showMenu under local field id 1, which onFieldChange routes to
        // onChangeNightModeData.
        updateLiveDataRegistration(1, showMenu);
        this.showMenu = showMenu;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x22, so a new showMenu changes just the fontLayout and
            // scrollLabel visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        // onPositionClick reads this field at click time, so a new listener takes effect on the
        // next click without waiting for executeBindings.
        this.clickListener = clickListener;
        synchronized(this) {
            // executeBindings has no view update keyed on 0x8. The bit only keeps
            // hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public final void setNightMode(java.lang.Boolean nightMode) {
        // A plain Boolean rather than LiveData, so nothing is registered. A changed value reaches
        // the views only when this setter is called again.
        this.nightMode = nightMode;
        synchronized(this) {
            // 0x10 is in masks 0x30, 0x31, 0x34 and 0x35. Toggling night mode therefore reloads
            // the pageLayout background and all four card backgrounds.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public final void setScrollMode(android.arch.lifecycle.MutableLiveData<com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings.ReadingMode> scrollMode) {
        // Registers scrollMode under local field id 2, which onFieldChange routes to
        // onChangeViewerType.
        updateLiveDataRegistration(2, scrollMode);
        this.scrollMode = scrollMode;
        synchronized(this) {
            // Bit 0x4 is part of mask 0x24, which sets the themeLayout and modeLabel visibilities.
            // It is also part of 0x34 and 0x35, which reload the page and bottom card backgrounds.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for theme, 1 for showMenu,
        // 2 for scrollMode. Returning true tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeReadingMode(fieldId);
            case 1 :
                return onChangeNightModeData(fieldId);
            case 2 :
                return onChangeViewerType(fieldId);
        }
        // Ids other than 0, 1 and 2 report no change, so no rebind follows.
        return false;
    }
    private boolean onChangeReadingMode(int fieldId) {
        // fieldId 0 is the library's id for a change of the whole observed value, which is what a
        // LiveData update reports. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the same bit as setTheme. A new value inside the same LiveData and a
                    // replaced LiveData object both lead to the same recomputation.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, the LiveData registered by setShowMenu, by marking 0x2 when the whole
     * value changes.
     */
    private boolean onChangeNightModeData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, the LiveData registered by setScrollMode, by marking 0x4 when the
     * whole value changes.
     */
    private boolean onChangeViewerType(int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared inside one synchronized block. A setter that runs
            // during this pass sets its bit in the fresh mDirtyFlags and gets its own later pass
            // instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean isNightMode = false;
        Drawable pageCardBackground = null;
        boolean isRtl = false;
        // Each bound variable is read into a local once. The whole pass uses these locals even if
        // a setter replaces a field meanwhile.
        LiveData<RxViewerSettings.ReadingDirection> theme = this.theme;
        Drawable scrollCardLightBackground = null;
        Drawable pageCardLightBackground = null;
        RxViewerSettings.ReadingDirection readingDirection = null;
        String readingModeString = null;
        LiveData<Boolean> showMenu = this.showMenu;
        Drawable spacingCardLightBackground = null;
        boolean isVertical = false;
        Drawable bottomCardLightBackground = null;
        RxViewerSettings.ReadingMode readingMode = null;
        Drawable bottomCardBackground = null;
        Boolean nightMode = this.nightMode;
        boolean isHorizontal = false;
        Drawable scrollCardDarkBackground = null;
        LiveData<RxViewerSettings.ReadingMode> scrollMode = this.scrollMode;
        String readingDirectionString = null;
        boolean isLtr = false;
        Drawable spacingCardBackground = null;
        int scrollLayoutVisibility;
        int fontLabelVisibility;
        // Runs when theme changed or a full rebind is pending.
        if ((dirtyFlags & 0x21L) != 0L) {
            // A null LiveData, or a null value in it, leaves readingDirectionString null, which
            // counts as not AUTO.
            if (theme != null) {
                // read theme.getValue()
                readingDirection = theme.getValue();
            }
            if (readingDirection != null) {
                readingDirectionString = readingDirection.toString();
            }
            // true unless the reading direction is AUTO
            boolean isNotAuto = readingDirectionString != null
                    ? !readingDirectionString.equals(RxViewerSettings.ReadingDirection.AUTO.toString())
                    : true;
            if ((dirtyFlags & 0x21L) != 0L) {
                if (isNotAuto) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x1000000000L;
                }
            }
            // Example: a direction whose toString equals AUTO's gives scrollLayout GONE and
            // fontLabel VISIBLE. Any other direction, or none, gives scrollLayout VISIBLE and
            // fontLabel INVISIBLE, so fontLabel keeps its space in the layout.
            scrollLayoutVisibility = isNotAuto ? View.VISIBLE : View.GONE;
            fontLabelVisibility = isNotAuto ? View.INVISIBLE : View.VISIBLE;
        } else {
            // These placeholders are written to views only under the same 0x21 mask, so when this
            // branch runs they never reach the views.
            scrollLayoutVisibility = 0;
            readingDirection = null;
            fontLabelVisibility = 0;
        }
        int fontLayoutVisibility;
        int scrollLabelVisibility;
        // Runs when showMenu changed or a full rebind is pending.
        if ((dirtyFlags & 0x22L) != 0L) {
            Boolean showMenuValue;
            if (showMenu != null) {
                // read showMenu.getValue()
                showMenuValue = showMenu.getValue();
            } else {
                showMenuValue = null;
            }
            boolean isShowingMenu;
            // A null LiveData, or a null value, is treated as false, so a null Boolean is never
            // unboxed.
            if (showMenuValue == null) {
                isShowingMenu = false;
            } else {
                isShowingMenu = showMenuValue;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                if (isShowingMenu) {
                    dirtyFlags = 0x80000000L | (0x200000L | dirtyFlags);
                } else {
                    dirtyFlags = 0x40000000L | (0x100000L | dirtyFlags);
                }
            }
            // Example: showMenu true gives fontLayout GONE and scrollLabel VISIBLE. False or null
            // gives fontLayout VISIBLE and scrollLabel INVISIBLE.
            fontLayoutVisibility = isShowingMenu ? View.GONE : View.VISIBLE;
            scrollLabelVisibility = isShowingMenu ? View.VISIBLE : View.INVISIBLE;
        } else {
            fontLayoutVisibility = 0;
            scrollLabelVisibility = 0;
        }
        Drawable pageLayoutBackground;
        // 0x35 covers theme, scrollMode, nightMode and full rebind, which are all the bits that
        // night mode affects. The selection blocks near the end test 0x31 and 0x34, both subsets
        // of 0x35. They therefore read isNightMode only after it has been set here.
        if ((dirtyFlags & 0x35L) != 0L) {
            // A null nightMode means light mode.
            if (nightMode == null) {
                isNightMode = false;
            } else {
                isNightMode = nightMode;
            }
            // Under 0x31, adds 0x80 and 0x200 in dark mode, or 0x40 and 0x100 in light mode. These
            // bits tell the 0x3c0 block which spacing and scroll card drawables to load, so only
            // the variant that will be shown is fetched. Example: night mode on plus a theme
            // change adds 0x80|0x200, so only the two dark drawables are loaded.
            if ((dirtyFlags & 0x31L) != 0L) {
                if (isNightMode) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            // Under 0x34, adds 0x8000 and 0x8000000000 in dark mode, or 0x4000 and 0x4000000000 in
            // light mode. The 0xc00000c000 block uses these to load only the matching bottom card
            // and page card drawables.
            if ((dirtyFlags & 0x34L) != 0L) {
                if (isNightMode) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x8000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (isNightMode) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // Under 0x30 (night mode or full rebind), pageLayout's background comes straight from
            // isNightMode. On Lollipop and later the drawable is loaded through
            // Context.getDrawable; on older versions through Resources.getDrawable.
            if ((dirtyFlags & 0x30L) != 0L) {
                // read (nightMode) ? (@drawable/v3_shape_new_viewer_settings_dark) : (@drawable/v3_shape_new_viewer_settings_light)
                if (isNightMode) {
                    pageLayoutBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            ? this.pageLayout.getContext()
                            .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_dark)
                            : this.pageLayout.getResources()
                            .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_dark);
                } else {
                    pageLayoutBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            ? this.pageLayout.getContext()
                            .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_light)
                            : this.pageLayout.getResources()
                            .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_shape_new_viewer_settings_light);
                }
            } else {
                // Left null when 0x30 is clear; the apply step uses the same mask, so this null is
                // never set as a background.
                pageLayoutBackground = null;
            }
        } else {
            pageLayoutBackground = null;
        }
        int themeLayoutVisibility;
        int modeLabelVisibility;
        // Runs when scrollMode changed or a full rebind is pending. A null LiveData or a null
        // value counts as not WEBTOON.
        if ((dirtyFlags & 0x24L) != 0L) {
            if (scrollMode != null) {
                // read scrollMode.getValue()
                readingMode = scrollMode.getValue();
            }
            if (readingMode != null) {
                readingModeString = readingMode.toString();
            }
            // true unless the reading mode is WEBTOON
            boolean isNotWebtoon = readingModeString != null
                    ? !readingModeString.equals(RxViewerSettings.ReadingMode.WEBTOON.toString())
                    : true;
            if ((dirtyFlags & 0x24L) != 0L) {
                if (isNotWebtoon) {
                    dirtyFlags = 0x80000000000L | (0x8000000L | dirtyFlags);
                } else {
                    dirtyFlags = 0x40000000000L | (0x4000000L | dirtyFlags);
                }
            }
            // Example: WEBTOON gives themeLayout GONE and modeLabel VISIBLE. Any other mode, or
            // none, gives themeLayout VISIBLE and modeLabel INVISIBLE.
            themeLayoutVisibility = isNotWebtoon ? View.VISIBLE : View.GONE;
            modeLabelVisibility = isNotWebtoon ? View.INVISIBLE : View.VISIBLE;
        } else {
            themeLayoutVisibility = 0;
            modeLabelVisibility = 0;
        }
        // Reached only through the 0x40, 0x80, 0x100 or 0x200 bits added above. theme is read
        // again because the 0x21 block may not have run. Example: a night-mode-only change (0x10)
        // skips 0x21 but still adds 0x40|0x100 or 0x80|0x200, so the direction is needed here.
        if ((dirtyFlags & 0x3c0L) != 0L) {
            if (theme != null) {
                readingDirection = theme.getValue();
            }
            if (readingDirection != null) {
                readingDirectionString = readingDirection.toString();
            }
            // The spacing card gets the activated drawable when the direction string equals RTL's.
            if ((dirtyFlags & 0xc0L) != 0L) {
                if (readingDirectionString != null) {
                    // A null direction leaves isRtl false, so the card gets the plain background.
                    isRtl = readingDirectionString.equals(RxViewerSettings.ReadingDirection.RTL.toString());
                }
                if ((dirtyFlags & 0x40L) != 0L) {
                    if (isRtl) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x80L) != 0L) {
                    if (isRtl) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                // The light-mode branch (0x40) loads only the light drawable for the spacing card.
                if ((dirtyFlags & 0x40L) != 0L) {
                    if (isRtl) {
                        spacingCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.spacingCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light)
                                : this.spacingCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light);
                    } else {
                        spacingCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.spacingCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light)
                                : this.spacingCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light);
                    }
                }
                // The dark-mode branch (0x80) writes straight into spacingCardBackground, which is
                // why the selection step later reassigns it only in light mode.
                if ((dirtyFlags & 0x80L) != 0L) {
                    if (isRtl) {
                        spacingCardBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.spacingCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark)
                                : this.spacingCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark);
                    } else {
                        spacingCardBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.spacingCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark)
                                : this.spacingCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark);
                    }
                }
            }
            // The scroll card gets the activated drawable when the direction string equals LTR's.
            // 0x100 loads the light variant and 0x200 the dark one.
            if ((dirtyFlags & 0x300L) != 0L) {
                if (readingDirectionString != null) {
                    // A null direction leaves isLtr false, so the scroll card gets the plain
                    // background.
                    isLtr = readingDirectionString.equals(RxViewerSettings.ReadingDirection.LTR.toString());
                }
                if ((dirtyFlags & 0x100L) != 0L) {
                    if (isLtr) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x200L) != 0L) {
                    if (isLtr) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x100L) != 0L) {
                    if (isLtr) {
                        scrollCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.scrollCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light)
                                : this.scrollCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light);
                    } else {
                        scrollCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.scrollCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light)
                                : this.scrollCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light);
                    }
                }
                if ((dirtyFlags & 0x200L) != 0L) {
                    if (isLtr) {
                        scrollCardDarkBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.scrollCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark)
                                : this.scrollCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark);
                    } else {
                        scrollCardDarkBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.scrollCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark)
                                : this.scrollCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark);
                    }
                }
            }
        }
        // The mask combines the bottom card bits 0x4000 and 0x8000 with the page card bits
        // 0x4000000000 and 0x8000000000, all added by the 0x34 step. scrollMode is read again for
        // passes where the 0x24 block did not run, such as a night-mode-only change.
        if ((dirtyFlags & 0xc00000c000L) != 0L) {
            if (scrollMode != null) {
                readingMode = scrollMode.getValue();
            }
            if (readingMode != null) {
                readingModeString = readingMode.toString();
            }
            // The bottom card gets the activated drawable when the mode equals VERTICAL. 0x4000
            // loads the light variant and 0x8000 the dark one.
            if ((dirtyFlags & 0xc000L) != 0L) {
                if (readingModeString != null) {
                    // A null mode leaves isVertical false, so the bottom card gets the plain
                    // background.
                    isVertical = readingModeString.equals(RxViewerSettings.ReadingMode.VERTICAL.toString());
                }
                if ((dirtyFlags & 0x4000L) != 0L) {
                    if (isVertical) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x8000L) != 0L) {
                    if (isVertical) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x4000L) != 0L) {
                    if (isVertical) {
                        bottomCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.bottomCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light)
                                : this.bottomCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light);
                    } else {
                        bottomCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.bottomCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light)
                                : this.bottomCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light);
                    }
                }
                if ((dirtyFlags & 0x8000L) != 0L) {
                    if (isVertical) {
                        bottomCardBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.bottomCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark)
                                : this.bottomCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark);
                    } else {
                        bottomCardBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.bottomCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark)
                                : this.bottomCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark);
                    }
                }
            }
            // The page card gets the activated drawable when the mode equals HORIZONTAL.
            // 0x8000000000 loads the dark variant into pageCardBackground and 0x4000000000 the
            // light one into pageCardLightBackground.
            if ((dirtyFlags & 0xc000000000L) != 0L) {
                if (readingModeString != null) {
                    // A null mode leaves isHorizontal false, so the page card gets the plain
                    // background.
                    isHorizontal = readingModeString.equals(RxViewerSettings.ReadingMode.HORIZONTAL.toString());
                }
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    if (isHorizontal) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x4000000000L) != 0L) {
                    if (isHorizontal) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    if (isHorizontal) {
                        pageCardBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.pageCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark)
                                : this.pageCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_dark);
                    } else {
                        pageCardBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.pageCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark)
                                : this.pageCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_dark);
                    }
                }
                if ((dirtyFlags & 0x4000000000L) != 0L) {
                    if (isHorizontal) {
                        pageCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.pageCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light)
                                : this.pageCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_activated_background_light);
                    } else {
                        pageCardLightBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? this.pageCard.getContext()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light)
                                : this.pageCard.getResources()
                                .getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_new_viewer_mode_background_light);
                    }
                }
            }
        }
        // pick the dark or light variant depending on night mode
        Drawable scrollCardBackground;
        // In dark mode, spacingCardBackground already holds the dark drawable, so only light mode
        // swaps in the light one. The scroll card picks between its two locals. Example: light
        // mode with an LTR direction sets 0x100, loads the activated light drawable into
        // scrollCardLightBackground, and scrollCard shows it.
        if ((dirtyFlags & 0x31L) != 0L) {
            if (!isNightMode) {
                spacingCardBackground = spacingCardLightBackground;
            }
            scrollCardBackground = isNightMode ? scrollCardDarkBackground : scrollCardLightBackground;
        } else {
            // These nulls apply only when 0x31 is clear, and the apply step skips both cards then.
            scrollCardBackground = null;
            spacingCardBackground = null;
        }
        // Same pattern under 0x34. The dark page and bottom drawables were written straight into
        // the final locals; light mode replaces them with the light ones.
        if ((dirtyFlags & 0x34L) != 0L) {
            if (!isNightMode) {
                bottomCardBackground = bottomCardLightBackground;
            }
            if (!isNightMode) {
                pageCardBackground = pageCardLightBackground;
            }
        } else {
            // Placeholders for a pass without 0x34; the page and bottom cards are not touched in
            // that case.
            pageCardBackground = null;
            bottomCardBackground = null;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0L) {
                // Listeners are attached only on a full rebind, which the constructor and
                // invalidateAll request. The listener objects are final, so later passes have no
                // need to attach them again.
                this.titleText.setOnClickListener(mCallback7);
                this.rightLabel.setOnClickListener(mCallback2);
                this.pageCard.setOnClickListener(mCallback3);
                this.scrollCard.setOnClickListener(mCallback5);
                this.spacingCard.setOnClickListener(mCallback6);
                this.bottomDivider.setOnClickListener(mCallback1);
                this.bottomCard.setOnClickListener(mCallback4);
        }
        // Each apply step tests the same mask its values were computed under, so placeholder
        // values are never written to a view.
        if ((dirtyFlags & 0x22L) != 0L) {
                this.fontLayout.setVisibility(fontLayoutVisibility);
                this.scrollLabel.setVisibility(scrollLabelVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
                // View.setBackground exists from API 16 (Jelly Bean); older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.pageLayout.setBackground(pageLayoutBackground);
                } else {
                    this.pageLayout.setBackgroundDrawable(pageLayoutBackground);
                }
        }
        // The page and bottom cards are updated together because their drawables depend on the
        // same bits: scrollMode, night mode and full rebind.
        if ((dirtyFlags & 0x34L) != 0L) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.pageCard.setBackground(pageCardBackground);
                } else {
                    this.pageCard.setBackgroundDrawable(pageCardBackground);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.bottomCard.setBackground(bottomCardBackground);
                } else {
                    this.bottomCard.setBackgroundDrawable(bottomCardBackground);
                }
        }
        // The scroll and spacing cards are updated together because their drawables depend on
        // theme, night mode and full rebind.
        if ((dirtyFlags & 0x31L) != 0L) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.scrollCard.setBackground(scrollCardBackground);
                } else {
                    this.scrollCard.setBackgroundDrawable(scrollCardBackground);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.spacingCard.setBackground(spacingCardBackground);
                } else {
                    this.spacingCard.setBackgroundDrawable(spacingCardBackground);
                }
        }
        // Applies the visibilities that the reading direction produced in the 0x21 block.
        if ((dirtyFlags & 0x21L) != 0L) {
                this.scrollLayout.setVisibility(scrollLayoutVisibility);
                this.fontLabel.setVisibility(fontLabelVisibility);
        }
        // Applies the visibilities that the reading mode produced in the 0x24 block.
        if ((dirtyFlags & 0x24L) != 0L) {
                this.themeLayout.setVisibility(themeLayoutVisibility);
                this.modeLabel.setVisibility(modeLabelVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
            // All seven ids take the same path: copy clickListener into a local, then call onClick
            // with the clicked view when it is not null. A null listener makes the click do
            // nothing, and an id outside 1 to 7 matches no case.
            switch(sourceId) {
                case 6: {
                    // localize variables for thread safety
                    android.view.View.OnClickListener clickListener = this.clickListener;
                    // clickListener != null
                    boolean clickListenerJavaLangObjectNull = false;



                    // The check and the call both use the local copy. A setClickListener(null)
                    // that runs between them cannot cause a NullPointerException here.
                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        // The clicked view is passed on unchanged, so the listener tells the seven
                        // views apart by the view itself, not by sourceId.
                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                }
                case 5: {
                    // localize variables for thread safety
                    android.view.View.OnClickListener clickListener = this.clickListener;
                    // clickListener != null
                    boolean clickListenerJavaLangObjectNull = false;



                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                }
                case 4: {
                    // localize variables for thread safety
                    android.view.View.OnClickListener clickListener = this.clickListener;
                    // clickListener != null
                    boolean clickListenerJavaLangObjectNull = false;



                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                }
                case 7: {
                    // localize variables for thread safety
                    android.view.View.OnClickListener clickListener = this.clickListener;
                    // clickListener != null
                    boolean clickListenerJavaLangObjectNull = false;



                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                }
                case 3: {
                    // localize variables for thread safety
                    android.view.View.OnClickListener clickListener = this.clickListener;
                    // clickListener != null
                    boolean clickListenerJavaLangObjectNull = false;



                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    android.view.View.OnClickListener clickListener = this.clickListener;
                    // clickListener != null
                    boolean clickListenerJavaLangObjectNull = false;



                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                }
                // Id 1 belongs to the listener attached to bottomDivider; like every other case it
                // only forwards the click.
                case 1: {
                    // localize variables for thread safety
                    android.view.View.OnClickListener clickListener = this.clickListener;
                    // clickListener != null
                    boolean clickListenerJavaLangObjectNull = false;



                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
