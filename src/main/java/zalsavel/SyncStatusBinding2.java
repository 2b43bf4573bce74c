/*
 * Base binding for a sync-status card. It exposes the root CardView, an animation view and a text
 * view as public references. It declares no variables and always passes zero observable slots to
 * ViewDataBinding.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SyncStatusBinding2 extends ViewDataBinding {

    public final LottieAnimationView syncIcon;
    public final AppCompatTextView syncStatus;
    public final CardView rootCard;

    /**
     * Base class constructor
     */
    protected SyncStatusBinding2(DataBindingComponent bc, View root, int dynamicFieldCount
        , LottieAnimationView syncIcon, AppCompatTextView syncStatus, CardView rootCard) {
        super(bc, root, 0);
        this.syncIcon = syncIcon;
        this.syncStatus = syncStatus;
        this.rootCard = rootCard;
    }

}
