/*
 * Packs categories into rows that fit within maxWidth, emits the rows once as a list of lists of
 * SourceCategoryItem, then completes. Each name is shortened if it is long, written back into its
 * SourceCategoryMap and measured with the given TextPaint. The running width of the current row
 * decides whether an item joins that row or starts a new one. Nothing is emitted if the emitter is
 * already disposed.
 */
package zalsavel;

import android.graphics.Rect;
import android.text.TextPaint;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.ArrayList;
import java.util.List;

public final class CategoryLayoutTask implements ObservableOnSubscribe {
  private final List categories;
  private final TextPaint paint;
  private final int padding;
  private final int spacing;
  private final int maxWidth;

  public CategoryLayoutTask(List categories,
      TextPaint paint,
      int padding,
      int spacing,
      int maxWidth) {
    this.categories = categories;
    this.paint = paint;
    this.padding = padding;
    this.spacing = spacing;
    this.maxWidth = maxWidth;
  }

  @Override public final void subscribe(ObservableEmitter emitter) {
    List categories = this.categories;
    TextPaint paint = this.paint;
    int padding = this.padding;
    int spacing = this.spacing;
    int maxWidth = this.maxWidth;

    if (!emitter.isDisposed()) {
      String string;
      int width;
      SourceCategoryMap sourceCategoryMap;
      SourceCategoryItem item;
      Rect rect = new Rect();
      List<List<SourceCategoryItem>> groups = new ArrayList<>();
      List<SourceCategoryItem> group = new ArrayList<>();
      groups.add(group);

      // width already taken in the current row
      int i = 0;
      for (int index = 0, size = categories.size(); index < size; index++) {
        sourceCategoryMap = (SourceCategoryMap) categories.get(index);
        item = new SourceCategoryItem(sourceCategoryMap);
        string = sourceCategoryMap.getCategoryName();
        // Names longer than 20 characters become their first 17 characters plus "...", which is 20
        // in total.
        if (string.length() > 20) {
          string = string.substring(0, 17) + "...";
        }

        // The shortened name replaces the one in the shared SourceCategoryMap, so later readers of
        // that map see it too.
        sourceCategoryMap.setCategoryName(string);
        // The name is measured with a fixed suffix appended, which gives each item some extra
        // width.
        String measured = String.valueOf(string) + "++.";
        paint.getTextBounds(measured, 0, measured.length(), rect);
        // Item width is the text width plus padding on both sides plus spacing. Example: padding
        // 8, text 50 and spacing 4 give 70.
        width = padding * 2 + rect.width() + spacing;
        if (i == 0) {
          // An item wider than maxWidth at the start of a row gets that row to itself. A fresh row
          // is then opened and width is reset to i, which is 0, so the next item starts the new
          // row empty.
          if (width > maxWidth) {
            // too wide for any row, so it gets a row of its own
            group.add(item);

            group = new ArrayList<>();
            groups.add(group);
            width = i;
          } else {
            width += i;
            group.add(item);
          }
        } else if (i + width > maxWidth) {
          group = new ArrayList<>();
          groups.add(group);
          group.add(item);
        } else {
          width += i;
          group.add(item);
        }
        i = width;
      }

      // Drops the trailing empty row, which is left when the input was empty or the last item was
      // oversized.
      if (group.isEmpty()) {
        groups.remove(groups.size() - 1);
      }
      emitter.onNext(groups);
      emitter.onComplete();
    }
  }
}
