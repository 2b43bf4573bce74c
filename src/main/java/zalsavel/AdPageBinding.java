/*
 * Sets an ad page view's alpha from three LiveData inputs and a plain page value, using the data
 * binding library's dirty-flag scheme. Each setter stores its input, sets its own bit in
 * mDirtyFlags inside a synchronized block and requests a rebind. LiveData inputs are also
 * registered in observer slots 0–2, and onFieldChange maps a later value change in a slot back to
 * the same bit. executeBindings takes and clears the flags, adds branch bits from whether ads are
 * enabled and whether this page equals the live ad item, and writes one alpha to the AdPageView.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.viewer.view.AdPageView;

public final class AdPageBinding extends AdsBaseBinding {
    /**
     * Null, so mapBindings has no included layouts to resolve for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array mapBindings returns: the ads container goes to index 1
     * and the remove-ads text to index 2, which the private constructor passes to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    private final AdPageView adPageView;
    /**
     * Input bits: 1 ads enabled, 2 live ad item, 4 ad alpha, 8 plain ad item value, 16 rebind
     * everything. Higher bits are only ever set in executeBindings' local copy.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.ads_container, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.remove_ads, 2);
    }

    public AdPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (FrameLayout)bindings[1], (TextView)bindings[2]);
        // Starts with every bit set; invalidateAll below then replaces this with bit 16 alone.
        this.mDirtyFlags = -1L;
        this.adPageView = (AdPageView)bindings[0];
        this.adPageView.setTag((Object)null);
        // Stores this binding on the root under the library's dataBinding tag id, so it can be
        // looked up again from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them; bit 16 lies inside the 31 mask, so the
            // next pass recomputes the alpha from all inputs.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including one set by onFieldChange, is still waiting for
            // executeBindings to clear it.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Plain page with no observer slot, so only another call to this setter marks bit 8; it is
     * compared with the live ad item's value to decide whether this page is the current ad.
     */
    @Override
    public final void setAdItemValue(BasePage object) {
        this.mAdItemValue = object;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Registers the LiveData in observer slot 0 before storing it, so a later value change reaches
     * onFieldChange with id 0 and marks bit 1 again; setAdItem and setAdAlpha do the same with
     * slots 1 and 2.
     */
    @Override
    public final void setAdsEnabled(MutableLiveData<Boolean> object) {
        this.updateLiveDataRegistration(0, object);
        this.mAdsEnabled = object;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void setAdItem(MutableLiveData<BasePage> object) {
        this.updateLiveDataRegistration(1, object);
        this.mAdItem = object;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void setAdAlpha(MutableLiveData<Float> object) {
        this.updateLiveDataRegistration(2, object);
        this.mAdAlpha = object;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The id is the observer slot given to updateLiveDataRegistration; a true return means a bit
     * was set, and an unknown slot returns false.
     */
    @Override
    public final boolean onFieldChange(int id, Object object, int fieldId) {
        switch (id) {
            case 0: {
                return this.onAdsEnabledChanged(fieldId);
            }
            case 1: {
                return this.onAdItemChanged(fieldId);
            }
            case 2: {
                return this.onAdAlphaChanged(fieldId);
            }
        }

        return false;
    }

    /**
     * Only fieldId 0, a change of the LiveData's whole value, marks the bit; any other id leaves
     * the flags unchanged. The two handlers below follow the same rule.
     */
    private boolean onAdsEnabledChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    private boolean onAdItemChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                changed = true;
            }
        }
        return changed;
    }

    private boolean onAdAlphaChanged(int localFieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Works on a local copy of the flags, so changes arriving during the pass stay pending for the
     * next one. Derived bits: 256 ads enabled, 128 disabled; 64 and 1024 mark the current ad, 32
     * and 512 another page.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean adsEnabledValue = false;
        BasePage adItemValue = this.mAdItemValue;
        float alpha = 0.0f;
        LiveData<Boolean> adsEnabled = this.mAdsEnabled;
        LiveData<BasePage> adItem = this.mAdItem;
        boolean isCurrentAd = false;
        LiveData<Float> adAlpha = this.mAdAlpha;
        // 31 covers all five input bits, so a pass with none of them set writes nothing. A null
        // LiveData or a null value counts as ads disabled.
        if ((dirtyFlags & 31L) != 0L) {
            Boolean adsEnabledGet = adsEnabled != null ? adsEnabled.getValue() : null;
            adsEnabledValue = adsEnabledGet == null ? false : adsEnabledGet;
            if ((dirtyFlags & 31L) != 0L) {
                if (adsEnabledValue) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }

        // 384 is 256 or 128, so this runs whenever the block above ran. A null plain value is
        // never the current ad.
        if ((dirtyFlags & 384L) != 0L) {
            BasePage adItemGet = adItem != null ? adItem.getValue() : null;
            if (adItemValue != null) {
                isCurrentAd = adItemValue.equals(adItemGet);
            } else {
                isCurrentAd = false;
            }

            if ((dirtyFlags & 256L) != 0L) {
                if (isCurrentAd) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((dirtyFlags & 128L) != 0L) {
                if (isCurrentAd) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        }

        // 544 is 512 or 32, so the alpha is read only for a page that is not the current ad; a
        // missing LiveData or value gives 0.
        if ((dirtyFlags & 544L) != 0L) {
            Float adAlphaGet = adAlpha != null ? adAlpha.getValue() : null;
            alpha = adAlphaGet == null ? 0.0f : adAlphaGet.floatValue();
        }

        // ads enabled: the current ad is hidden, others use the given alpha
        float enabledAlpha = (dirtyFlags & 256L) != 0L ? (isCurrentAd ? 0.0f : alpha) : 0.0f;
        // ads disabled: the current ad is fully shown, others use the given alpha
        if ((dirtyFlags & 128L) != 0L) {
            if (isCurrentAd) {
                alpha = 1.0f;
            }
        } else {
            alpha = 0.0f;
        }

        // Net result: another page takes the alpha value in both modes, and the current ad gets 0
        // when enabled and 1 when disabled. For example, ads enabled with alpha 0.5 on another
        // page sets bits 256 and 32, so enabledAlpha is 0.5.
        float currentAlpha;
        if ((dirtyFlags & 31L) != 0L) {
            currentAlpha = adsEnabledValue ? enabledAlpha : alpha;
        } else {
            currentAlpha = 0.0f;
        }

        // The view is written only when an input changed and the platform passes the API check.
        if ((dirtyFlags & 31L) != 0L && ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.adPageView.setAlpha(currentAlpha);
        }
    }
}
