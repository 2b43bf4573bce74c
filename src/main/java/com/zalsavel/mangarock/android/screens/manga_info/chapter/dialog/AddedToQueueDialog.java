/*
 * Builds and fills the alert shown after chapters are queued for download. A params object carries
 * the manga and account data, and the private constructor does all the work in order. It creates
 * the AlertDialog, inflates and binds the layout, sets the manga name, thumbnail and chapter-count
 * text, then fills the account section or hides it. The account payload is loaded asynchronously,
 * while name and rock count come straight from params. The two click handlers open another screen
 * and dismiss the dialog.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter.dialog;

import android.content.Intent;
import android.support.design.R;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.earn_rocks.EarnMoreRocksActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import zalsavel.AccountLoadAction;
import zalsavel.AccountLoadErrors;
import android.support.v7.app.AlertDialog;
import io.reactivex.Observable;
import zalsavel.Rx;
import zalsavel.SpannableUtils;

public class AddedToQueueDialog {
  @Bind(R.id.dialog_custom_view)
  TextView mMessage;
  @Bind(R.id.dialog_manga_thumbnail)
  ImageView mMangaThumbnail;
  @Bind(R.id.dialog_manga_name)
  TextView mMangaName;
  @Bind(R.id.dialog_download_n_chapters)
  TextView mDownloadNChapters;
  @Bind(R.id.dialog_balance_title)
  View mBalanceTitle;
  @Bind(R.id.dialog_account_avatar)
  public ImageView mAccountAvatar;
  @Bind(R.id.dialog_account_name)
  TextView mAccountName;
  @Bind(R.id.dialog_account_rocks)
  TextView mAccountRock;

  @Bind(R.id.dialog_account_info_container)
  View mAccountInfoContainer;


  BaseActivity activity;

  AlertDialog dialog;

  /**
   * The constructor sets only activity, mangaName, chapterCount and thumbnailUrl. Every other
   * field keeps its Java default (null, 0 or false) unless the caller assigns it before the dialog
   * is built.
   */
  public static final class AddedToQueueParams {
    BaseActivity activity;
    String mangaName;
    String accountName;
    String thumbnailUrl;
    int chapterCount;
    Observable<byte[]> accountPayload;
    int accountRocks;
    int rocksRequired;
    int chapterTotal;

    /**
     * The constructor checks these flags in order: hasNoAccount first, then hideMessage, then
     * showRockMessage. The first one that is set decides what the message area shows.
     */
    boolean showRockMessage;
    boolean hideMessage = false;
    boolean hasNoAccount;

    public AddedToQueueParams(BaseActivity activity, String manga, int count, String avatar) {
      this.activity = activity;
      mangaName = manga;
      chapterCount = count;
      thumbnailUrl = avatar;
    }
  }

  private AddedToQueueDialog(AddedToQueueParams p) {
    this.activity = p.activity;

    dialog = new AlertDialog.Builder(this.activity,
        R.style.Theme_AppCompat_Light_Dialog_Alert)
        .setIcon(2130837861)
        .setTitle(2131165467)
        .setNegativeButton(2131165384, null).create();

    View v = LayoutInflater.from(this.activity).inflate(2130903113, null);
    // Binding must happen before any bound field below is used, or mMangaName and the other views
    // are still null.
    ButterKnife.bind(this, v);
    dialog.setView(v);

    mMangaName.setText(p.mangaName);
    // thumbnail
    Glide.with(activity)
        .from(String.class).load(p.thumbnailUrl).into(mMangaThumbnail);

    String downloadNChapter;
    // Exactly one chapter picks the singular string; any other count, including 0, goes through
    // the formatted string with the count filled in.
    if (p.chapterCount == 1) {
      downloadNChapter = this.activity.getString(2131165468);
    } else {
      downloadNChapter =
          this.activity.getString(2131165469, p.chapterCount);
    }

    mDownloadNChapters.setText(downloadNChapter);

    // Without an account, the account row, message and balance title are hidden and accountPayload
    // is never subscribed. In that case it may be left null.
    if (p.hasNoAccount) {
      mAccountInfoContainer.setVisibility(View.GONE);
      mMessage.setVisibility(View.GONE);
      mBalanceTitle.setVisibility(View.GONE);
      return;
    }

    // account info
    Observable<byte[]> boundPayload = activity.<byte[]>bindToLifecycle().call(p.accountPayload);
    Rx.<byte[]>ioToMain().call(boundPayload)
        .subscribe(new AccountLoadAction(this), AccountLoadErrors.create());

    // These two values are set immediately from params, independently of the asynchronous payload
    // above.
    mAccountName.setText(p.accountName);
    mAccountRock.setText(Integer.toString(p.accountRocks));

    if (p.hideMessage) {
      mMessage.setVisibility(View.GONE);
      return;
    }
    // The rock message is formatted with rocksRequired. It is then passed, together with the word
    // "rock" and a drawable resource, to SpannableUtils.createHighlighted.
    if (p.showRockMessage) {
      SpannableStringBuilder highlightedShowRockMessage =
          SpannableUtils.createHighlighted(this.activity.getString(2131165476,
              p.rocksRequired), "rock", 2130837715);
      mMessage.setText(highlightedShowRockMessage);
    } else {
      String showMessage;
      // Example: chapterTotal 5 and rocksRequired 2 format the plural string with 3 and 5. A
      // chapterTotal of 1 picks the singular string, with the same two arguments.
      if (p.chapterTotal == 1) {
        showMessage = this.activity.getString(2131165477,
            p.chapterTotal - p.rocksRequired, p.chapterTotal);
      } else {
        showMessage = this.activity.getString(2131165478,
            p.chapterTotal - p.rocksRequired, p.chapterTotal);
      }
      mMessage.setText(showMessage);
    }
  }

  public static void initStatics() {
  }

  @OnClick(R.id.dialog_get_more_rock)
  public void onGetMoreRockClicked(View clicked) {
    // The dialog's own context starts the earn-rocks screen, and only then is the dialog
    // dismissed.
    Intent i = new Intent(dialog.getContext(), EarnMoreRocksActivity.class);
    dialog.getContext().startActivity(i);

    dialog.dismiss();
  }

  @OnClick(R.id.dialog_manga_info)
  public void onMangaInfoClicked(View clicked) {
    // On MainActivity the tab is switched in place. From any other activity, MainActivity is
    // started with the same tab index 6 in the select_tab extra.
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).selectTab(6);
    } else {
      Intent i = new Intent(activity, MainActivity.class);
      i.putExtra("select_tab", 6);
      activity.startActivity(i);
    }

    dialog.dismiss();
  }
}
