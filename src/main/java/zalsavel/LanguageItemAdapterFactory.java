/*
 * Builds view holders for a settings language list by inflating item_settings_language and
 * wrapping the view in a LanguageItemHolder.
 */
package zalsavel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.screens.settings.language.LanguageItemHolder;

public final class LanguageItemAdapterFactory implements ItemViewFactory {
  public static LanguageItemAdapterFactory instance;

  @Override
  public final int getItemViewType(Object item, int position) {
    // Every item gets type 0, so all rows share one holder kind.
    return 0;
  }

  @Override
  public final BaseHolder<LanguageItemHolder.LanguageItem> onCreateViewHolder(
      ViewGroup parent, int viewType) {
    // Returns null instead of inflating when there is no parent or context to inflate from.
    if (parent != null && parent.getContext() != null) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(com.zalsavel.mangarock.android.app.R.layout.item_settings_language, parent, false);
      return new LanguageItemHolder(view);
    } else {
      return null;
    }
  }
}
