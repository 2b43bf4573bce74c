/*
 * Shows one row of a JSON tree viewer as a vertical LinearLayout that inflates its row layout into
 * itself and exposes the left text, right text and icon views for the caller to fill. The right
 * text always starts in JsonTreeAdapter.KEY_COLOR, and nested rows are appended through
 * addChildView.
 */
package com.zalsavel.mangarock.android.screens.business_test.json;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.JsonTreeAdapter;

public class JsonItemView extends LinearLayout {
  public TextView leftText, rightText;
  public ImageView iconView;
  private Context context;

  public JsonItemView(Context context) {
    this(context, null);
  }

  public JsonItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public JsonItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    setOrientation(VERTICAL);
    // attachToRoot is true, so the layout's views become children of this view; the findViewById
    // lookups below depend on that and would return null otherwise.
    LayoutInflater.from(this.context).inflate(R.layout.item_admin_json_viewer, this, true);
    leftText = (TextView) findViewById(R.id.tv_left);
    rightText = (TextView) findViewById(R.id.tv_right);
    iconView = (ImageView) findViewById(R.id.tv_icon);
    rightText.setTextColor(JsonTreeAdapter.KEY_COLOR);
  }

  public void setIconClickListener(View.OnClickListener listener) {
    iconView.setOnClickListener(listener);
  }

  /**
   * Appends at index -1, the end. With no params of its own, the child gets this layout's
   * defaults, which for a vertical LinearLayout are MATCH_PARENT width and WRAP_CONTENT height.
   * Unlike addView, addViewInLayout does not itself call requestLayout or invalidate.
   */
  public final void addChildView(View child) {
    ViewGroup.LayoutParams params = child.getLayoutParams();
    if (params == null) {
      params = generateDefaultLayoutParams();
      // Only reachable if a subclass overrides generateDefaultLayoutParams to return null.
      if (params == null) {
        throw new IllegalArgumentException("generateDefaultLayoutParams() cannot return null");
      }
    }
    addViewInLayout(child, -1, params);
  }
}
