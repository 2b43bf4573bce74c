/*
 * Click listener that does nothing, shared as one instance for rows whose right button must not
 * react.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(View view) {
  }

}
