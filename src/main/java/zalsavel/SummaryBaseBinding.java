/*
 * Base binding for a summary screen: a title, subtitle, body and scroll hint, plus three groups
 * named sumAds, sumDownload and sumSync, each a RelativeLayout with its own icon and title.
 * SummaryBinding resolves all thirteen views from the layout and passes them in constructor order,
 * and they stay reachable as public final fields.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SummaryBaseBinding extends ViewDataBinding {
  
  public final LinearLayout body;
  public final AppCompatTextView scrollDownForDetail;
  public final AppCompatTextView subTitle;
  public final RelativeLayout sumAds;
  public final ImageView sumAdsIcon;
  public final TextView sumAdsTitle;
  public final RelativeLayout sumDownload;
  public final ImageView sumDownloadIcon;
  public final TextView sumDownloadTitle;
  public final RelativeLayout sumSync;
  public final ImageView sumSyncIcon;
  public final TextView sumSyncTitle;
  public final AppCompatTextView tvTitle;

  /**
   * The parameter order differs from the slot order in SummaryBinding, so each cast there must
   * match its parameter by type and name, not by index.
   */
  protected SummaryBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout body, AppCompatTextView scrollDownForDetail, AppCompatTextView subTitle,
      RelativeLayout sumAds, ImageView sumAdsIcon, TextView sumAdsTitle, RelativeLayout sumDownload,
      ImageView sumDownloadIcon, TextView sumDownloadTitle, RelativeLayout sumSync,
      ImageView sumSyncIcon, TextView sumSyncTitle, AppCompatTextView tvTitle) {
    super(bindingComponent, root, 0);
    this.body = body;
    this.scrollDownForDetail = scrollDownForDetail;
    this.subTitle = subTitle;
    this.sumAds = sumAds;
    this.sumAdsIcon = sumAdsIcon;
    this.sumAdsTitle = sumAdsTitle;
    this.sumDownload = sumDownload;
    this.sumDownloadIcon = sumDownloadIcon;
    this.sumDownloadTitle = sumDownloadTitle;
    this.sumSync = sumSync;
    this.sumSyncIcon = sumSyncIcon;
    this.sumSyncTitle = sumSyncTitle;
    this.tvTitle = tvTitle;
  }
}
