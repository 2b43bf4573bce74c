/*
 * Declares the base binding for a viewer settings panel. It holds thirty-one view references, set
 * once by the constructor, and five protected variables that subclasses fill through the abstract
 * setters. Three of the variables are LiveData: one of RxViewerSettings.ReadingDirection, one of
 * RxViewerSettings.ReadingMode and one Boolean. The other two are a plain Boolean and a click
 * listener. The constructor passes 3 observable slots to ViewDataBinding, the same as the number
 * of LiveData variables. The views are public final, so callers may reach them directly but cannot
 * replace them.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

public abstract class ViewerSettingsBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;
    /**
     * Typed as LiveData of RxViewerSettings.ReadingDirection and paired by type with setTheme.
     */
    protected MutableLiveData<RxViewerSettings.ReadingDirection> theme;
    /**
     * nightMode is a plain Boolean, not LiveData, so it cannot announce its own changes. A new
     * value has to be passed to setNightMode again.
     */
    protected Boolean nightMode;
    protected MutableLiveData<RxViewerSettings.ReadingMode> scrollMode;
    protected MutableLiveData<Boolean> showMenu;
    /**
     * The constructor assigns these fields in parameter order. Many parameters share a type
     * (TextView, View, CardView, LinearLayout), so a subclass call that swaps two of them still
     * compiles and silently binds the wrong view. The argument order must follow this list
     * exactly.
     */
    public final TextView titleText;
    public final View settingsPanel;
    public final View overlay;
    public final View divider;
    public final RelativeLayout brightnessLayout;
    public final LinearLayout fontLayout;
    public final SeekBar brightnessSeekBar;
    public final View dividerTop;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final LinearLayout pageLayout;
    public final CardView pageCard;
    public final CardView scrollCard;
    public final TextView scrollLabel;
    public final LinearLayout scrollLayout;
    public final TextView fontLabel;
    public final View fontDivider;
    public final TextView themeLabel;
    public final LinearLayout themeLayout;
    public final TextView modeLabel;
    public final View modeDivider;
    public final TextView spacingLabel;
    public final CardView spacingCard;
    public final SwitchTextView optionOne;
    public final SwitchTextView optionTwo;
    public final SwitchTextView optionThree;
    public final TextView footerLabel;
    public final View footerDivider;
    public final RelativeLayout footerLayout;
    public final View bottomDivider;
    public final CardView bottomCard;

    /**
     * Base class constructor
     */
    protected ViewerSettingsBinding(DataBindingComponent bc, View root, int dynamicFieldCount
        , TextView titleText, View settingsPanel, View overlay, View divider, RelativeLayout brightnessLayout, LinearLayout fontLayout, SeekBar brightnessSeekBar, View dividerTop, TextView leftLabel, TextView rightLabel, LinearLayout pageLayout, CardView pageCard, CardView scrollCard, TextView scrollLabel, LinearLayout scrollLayout, TextView fontLabel, View fontDivider, TextView themeLabel, LinearLayout themeLayout, TextView modeLabel, View modeDivider, TextView spacingLabel, CardView spacingCard, SwitchTextView optionOne, SwitchTextView optionTwo, SwitchTextView optionThree, TextView footerLabel, View footerDivider, RelativeLayout footerLayout, View bottomDivider, CardView bottomCard) {
        // The slot count is fixed at 3 whatever dynamicFieldCount is.
        super(bc, root, 3);
        this.titleText = titleText;
        this.settingsPanel = settingsPanel;
        this.overlay = overlay;
        this.divider = divider;
        this.brightnessLayout = brightnessLayout;
        this.fontLayout = fontLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.dividerTop = dividerTop;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.pageLayout = pageLayout;
        this.pageCard = pageCard;
        this.scrollCard = scrollCard;
        this.scrollLabel = scrollLabel;
        this.scrollLayout = scrollLayout;
        this.fontLabel = fontLabel;
        this.fontDivider = fontDivider;
        this.themeLabel = themeLabel;
        this.themeLayout = themeLayout;
        this.modeLabel = modeLabel;
        this.modeDivider = modeDivider;
        this.spacingLabel = spacingLabel;
        this.spacingCard = spacingCard;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.footerLabel = footerLabel;
        this.footerDivider = footerDivider;
        this.footerLayout = footerLayout;
        this.bottomDivider = bottomDivider;
        this.bottomCard = bottomCard;
    }

    /**
     * Each setter pairs by type with one protected variable above: setTheme with theme,
     * setNightMode with nightMode, setScrollMode with scrollMode, setShowMenu with showMenu and
     * setClickListener with clickListener.
     */
    public abstract void setTheme(MutableLiveData<RxViewerSettings.ReadingDirection> direction);
    public abstract void setNightMode(Boolean dayNight);
    public abstract void setScrollMode(MutableLiveData<RxViewerSettings.ReadingMode> mode);
    public abstract void setClickListener(View.OnClickListener listener);
    public abstract void setShowMenu(MutableLiveData<Boolean> showMenu);

}
