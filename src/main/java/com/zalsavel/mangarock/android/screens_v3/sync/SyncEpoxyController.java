/*
 * Epoxy controller for the sync screen. It holds a replaceable list of SyncControllerBase entries,
 * and on each build every entry adds its own models to this controller. The fragment swaps in a
 * new list and then requests a build.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.SyncControllerBase;
import kotlin.Unit;

public final class SyncEpoxyController extends AsyncEpoxyController {

  private ArrayList<SyncControllerBase> models = new ArrayList<>();

  public final ArrayList<SyncControllerBase> getModels() {
    return models;
  }

  public final void setModels(ArrayList<SyncControllerBase> models) {
    Intrinsics.checkParameterIsNotNull(models, "<set-?>");
    this.models = models;
  }

  @Override
  public final void buildModels() {
    // The lock is taken on whichever list object is current when the build runs, so a list passed
    // to setModels is guarded from then on.
    synchronized(models) {
      for(SyncControllerBase model: models) {
        model.addTo(this);
      }

      Unit unit = Unit.INSTANCE;
    }
  }
}
