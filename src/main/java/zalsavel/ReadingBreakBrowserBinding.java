/*
 * Declares the base binding for a browser layout. It holds public references to six views and
 * three protected variables: a click listener and two LiveData Booleans. The constructor only
 * records the views. ReadingBreakBrowserBindingImpl stores the variables through the abstract
 * setters and applies them to the views in its own binding pass.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.viewer.readingbreak.browser.ReadingBreakRecyclerView;
import com.zalsavel.mangarock.android.viewer.readingbreak.browser.indicator.CircleIndicator;

public abstract class ReadingBreakBrowserBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;
    protected MutableLiveData<Boolean> showIndicator;
    protected MutableLiveData<Boolean> isDarkMode;
    public final FrameLayout pagerFrame;
    public final LinearLayout indicatorLayout;
    public final ReadingBreakRecyclerView recyclerView;
    public final CircleIndicator circleIndicator;
    public final TextView titleText;
    public final View backgroundView;

    /**
     * Base class constructor
     */
    protected ReadingBreakBrowserBinding(DataBindingComponent bc, View root, int dynamicFieldCount
        , FrameLayout pagerFrame, LinearLayout indicatorLayout, ReadingBreakRecyclerView recyclerView, CircleIndicator circleIndicator, TextView titleText, View backgroundView) {
        // The fixed 2 reserves two observable slots whatever dynamicFieldCount is.
        // ReadingBreakBrowserBindingImpl registers its two LiveData variables at local ids 0 and
        // 1.
        super(bc, root, 2);
        this.pagerFrame = pagerFrame;
        this.indicatorLayout = indicatorLayout;
        this.recyclerView = recyclerView;
        this.circleIndicator = circleIndicator;
        this.titleText = titleText;
        this.backgroundView = backgroundView;
    }

    /**
     * ReadingBreakBrowserBindingImpl stores each argument in the matching protected field and sets
     * that field's dirty bit.
     */
    public abstract void setShowIndicator(MutableLiveData<Boolean> visible);
    public abstract void setDarkMode(MutableLiveData<Boolean> darkMode);
    public abstract void setClickListener(View.OnClickListener clickListener);

}
