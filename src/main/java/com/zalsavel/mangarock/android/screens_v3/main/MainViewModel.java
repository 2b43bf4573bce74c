/*
 * Holds three LiveData values for the main screen and seeds them in the constructor: position 0,
 * sync status COMPLETED, and a badge drawable loaded from the application context. Because that
 * context comes from AppComponentHolder, the holder must be set up before the ViewModel is
 * created.
 */
package com.zalsavel.mangarock.android.screens_v3.main;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.AppComponentHolder;
import zalsavel.SyncStatus;
import android.arch.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
  public final MutableLiveData<Integer> position = new MutableLiveData<>();
  final MutableLiveData<SyncStatus> status = new MutableLiveData<>();
  final MutableLiveData<Drawable> badge = new MutableLiveData<>();

  public MainViewModel() {
    position.setValue(0);
    status.setValue(SyncStatus.COMPLETED);
    badge.setValue(
        ContextCompat.getDrawable(AppComponentHolder.instance.appComponent.getContext(), R.drawable.v3_vector_ic_circle_badge_pill_light));
  }
}
