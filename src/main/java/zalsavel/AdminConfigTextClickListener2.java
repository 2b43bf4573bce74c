/*
 * Binds two EditText fields to a click. Each click passes the activity, both fields and the
 * clicked view to AdminConfigActivity's static onSaveChapterClick. The field objects are captured
 * rather than strings, so any text the handler takes is whatever they hold at click time.
 */
package zalsavel;

import android.view.View;
import android.widget.EditText;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigTextClickListener2 implements View.OnClickListener {
  private final AdminConfigActivity activity;

  private final EditText firstEditText;

  private final EditText secondEditText;

  public AdminConfigTextClickListener2(AdminConfigActivity activity, EditText firstEditText,
      EditText secondEditText) {
    this.activity = activity;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
  }

  @Override
  public void onClick(View view) {
    AdminConfigActivity.onSaveChapterClick(activity, firstEditText, secondEditText, view);
  }
}
