/*
 * Catalog fragment base, built on a grid list fragment, that keeps the attached Context and
 * Activity, inflates an error-state layout as its loading view and routes load failures into that
 * layout. onError does nothing until createLoadingView has stored the ErrorView. The retry action
 * it builds calls the static onViewClicked, which asks the presenter to refresh. It also has
 * helpers to launch activities with serializable extras, to restore the host activity's
 * orientation and to pass the gift menu action to a listening activity.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base_mvp;

import zalsavel.CatalogClickListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.galrilin.baseui.listfragment.BaseMVPGridFragment;

import java.io.Serializable;

import zalsavel.AdapterContext;
import zalsavel.DialogHelper;
import zalsavel.ErrorViewPresenter;
import zalsavel.GiftController;
import zalsavel.MiscUtils;

/**
 * Base catalog fragment which gives child fragments the capability of showing
 * an error view whose retry action refreshes the presenter.
 */
public abstract class BaseMangaCatalogFragment extends BaseMVPGridFragment {
  /**
   * Set in onAttach(Context) and used by createLoadingView to get a LayoutInflater, so the loading
   * view must be created after attach.
   */
  public Context context;
  /**
   * Set only by the Activity overload of onAttach.
   */
  public Activity activity;
  protected NativeAdHandler nativeAdHandler;
  /**
   * Null until createLoadingView runs, and onError shows nothing while it is null.
   */
  protected ErrorView errorView;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public final View createLoadingView(ViewGroup parent) {
    // attachToRoot is false, so the inflated view is returned for the caller to place rather than
    // added to parent here.
    View view = LayoutInflater.from(context).inflate(R.layout.v3_view_error_state, parent, false);
    errorView = (ErrorView) view.findViewById(R.id.error_view);
    return view;
  }

  @Override
  public final void onError(Throwable error) {
    if (errorView != null) {
      ErrorViewPresenter.Builder builder = new ErrorViewPresenter.Builder(getContext(), errorView, error);
      // Retry goes through onViewClicked, which asks the presenter to refresh rather than calling
      // onRetry.
      ErrorViewPresenter.setTryAgainListener(builder.presenter, new CatalogClickListener(this));
      builder.presenter.showError();
    }
  }

  public void onRetry() {
    // Intentionally left blank
  }

  /**
   * Static so the retry listener can hold the fragment and call back into it; it passes true to
   * the presenter's refresh and ignores the clicked view.
   */
  public static void onViewClicked(BaseMangaCatalogFragment fragment, View view) {
    fragment.getPresenter().refresh(true);
  }

  /**
   * Acts only when the host is a BaseActivity that is not finishing: it closes the progress dialog
   * through DialogHelper and puts back the orientation stored in initOrientation.
   */
  public final void restoreOrientation() {
    if (getActivity() instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) getActivity();
      if (!activity.isFinishing()) {
        DialogHelper.dismissProgressDialog();
        activity.setRequestedOrientation(activity.initOrientation);
      }
    }
  }

  /**
   * MiscUtils.toBundle packs the Serializable arguments into a Bundle, and REORDER_TO_FRONT brings
   * an existing instance of the target activity forward instead of starting a new one.
   */
  public final void launchActivity(Class<? extends Activity> activityClass, Serializable... args) {
    Intent intent = new Intent(getActivity(), activityClass);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtras(MiscUtils.toBundle(args));
    startActivity(intent);
  }

  /**
   * Builds the same intent as launchActivity, but the result comes back to this fragment under
   * requestCode.
   */
  public void launchActivityForResult(int requestCode,
                                      Class<? extends Activity> activityClass,
                                      Serializable... args) {
    Intent intent = new Intent(getActivity(), activityClass);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtras(MiscUtils.toBundle(args));
    startActivityForResult(intent, requestCode);
  }

  @Override
  public boolean canShowList(AdapterContext adapterContext) {
    // A null context, or a count of 50 or fewer, returns false; for example 50 items give false
    // and 51 give true.
    return adapterContext != null && adapterContext.getCount() > 50;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Starts true, so the gift case reports the item as handled even when the activity is not a
    // GiftListener.
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.action_surprised_gift:
        if (getActivity() instanceof GiftController.GiftListener) {
          ((GiftController.GiftListener) getActivity()).onGiftClosed();
        }
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }
}
