/*
 * Declares the three LiveData inputs of the background-status binding and their setters. The super
 * call reserves three observable slots, local ids 0 to 2, one for each LiveData.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BackgroundStatusBindingBase extends ViewDataBinding {
  protected MutableLiveData<Drawable> backgroundData;

  protected MutableLiveData<Integer> visibilityData;

  protected MutableLiveData<SyncStatus> statusData;

  protected BackgroundStatusBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, 3);
  }

  public abstract void setVisibilityData(MutableLiveData<Integer> visibilityData);

  public abstract void setStatusData(MutableLiveData<SyncStatus> statusData);

  public abstract void setBackgroundData(MutableLiveData<Drawable> backgroundData);
}
