package com.zalsavel.mangarock.android.manga_info;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.List;

import zalsavel.AbstractMangaInfoController;
import zalsavel.SpaceBetweenBlockEpoxyHolder;
import zalsavel.SpaceBottomDockModel;

/**
 * Epoxy controller for the manga info widgets.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public final class MangaInfoController extends AsyncEpoxyController {

  private List<? extends AbstractMangaInfoController> widgets;

  public final List<AbstractMangaInfoController> getWidgets() {
    return (List<AbstractMangaInfoController>) widgets;
  }

  public final void setWidgets(List<? extends AbstractMangaInfoController> list) {
    widgets = list;
  }

  @Override
  public final void buildModels() {
    // Reads the field once so a setWidgets during an async build cannot swap the list mid-loop.
    List<? extends AbstractMangaInfoController> widgets = this.widgets;
    if (widgets != null) {
      int i = 0, widgetsCount = widgets.size();
      while (i < widgetsCount) {
        int position = i++;
        widgets.get(position).buildModels(this);
        // Loaded widgets (rowSpan 2) get a spacer after them. Its id is position plus the hash of "SPACE",
        // so each spacer's id differs.
        if (widgets.get(position).block.rowSpan == 2) {
          new SpaceBetweenBlockEpoxyHolder()
              .id(new Number[]{Integer.valueOf(position + "SPACE".hashCode())})
              .addTo(this);
        }

        // The dock spacer follows only the last widget. A null or empty list adds no models.
        if (position == widgets.size() - 1) {
          new SpaceBottomDockModel()
              .id("SPACE_DOCK")
              .addTo(this);
        }
      }
    }
  }
}
