/*
 * Base for the ad page binding. It keeps the ads container and remove-ads button handed in at
 * construction, plus the inputs the subclass stores and reads in its bind pass. Three inputs are
 * LiveData, and mAdItemValue is a plain page compared with the live ad item.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class AdsBaseBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView removeAdsButton;
    protected MutableLiveData<BasePage> mAdItem;
    protected MutableLiveData<Float> mAdAlpha;
    protected MutableLiveData<Boolean> mAdsEnabled;
    protected BasePage mAdItemValue;

    protected AdsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout container, TextView removeAdsButton) {
        // Passes three observer slots to ViewDataBinding, one per LiveData input, which
        // AdPageBinding registers as ids 0–2.
        super(bindingComponent, root, 3);
        this.container = container;
        this.removeAdsButton = removeAdsButton;
    }

    public abstract void setAdItem(MutableLiveData<BasePage> adItem);

    public abstract void setAdsEnabled(MutableLiveData<Boolean> isAdEnabled);

    public abstract void setAdAlpha(MutableLiveData<Float> adAlpha);

    public abstract void setAdItemValue(BasePage adItemValue);
}
