/*
 * A plain view holder that only passes its item view up to BindableViewHolder.
 */
package zalsavel;

import android.view.View;

public final class WallpaperViewHolder extends BindableViewHolder {
  public WallpaperViewHolder(View itemView) {
    super(itemView);
  }
}
