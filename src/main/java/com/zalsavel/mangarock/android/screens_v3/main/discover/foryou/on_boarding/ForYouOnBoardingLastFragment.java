/*
 * Shows the last on-boarding page: an image, a title and two buttons. One button opens the account
 * screen; the other dismisses the on-boarding section of the parent ForYouFragment. Three private
 * helpers measure off-screen TextViews for the title and both buttons at a given width, and
 * measureCardHeight adds them to the image height to give this page's preferred height. On
 * portrait phones, onCreateView uses the same helpers to size the image so that the page matches
 * ForYouOnBoardingChildFragment.measureCardHeight. This keeps the last page as tall as the other
 * pages.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.Serializable;

import zalsavel.ForYouRetryRunnable;
import zalsavel.MiscUtils;
import zalsavel.ViewAnimations2;

public class ForYouOnBoardingLastFragment extends BaseFragment {

    /**
     * Returns the title height at 20 sp, wrapped to width, plus 24 dp below it. At density 2, a 54
     * px title returns 54 + 48 = 102.
     */
    static private int measureTitleHeight(Context context, int width) {
        Resources resources = context.getResources();
        TextView tmpTitle = new TextView(context);
        tmpTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        tmpTitle.setText(R.string.on_boarding_last_title_new, TextView.BufferType.SPANNABLE);
        tmpTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20/*sp*/);
        tmpTitle.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return tmpTitle.getMeasuredHeight() /*text height*/ + (int) (24/* margin bottom */ *
                resources.getDisplayMetrics().density + 0.5);
    }

    /**
     * The button text is measured in width less 32 dp, 16 dp of vertical padding is added, the
     * result is raised to at least 42 dp, and 8 dp of top margin is added. At density 2, 34 px of
     * text gives max(66, 84) + 16 = 100.
     */
    static private int measureAccountButtonHeight(Context context, int width) {
        Resources resources = context.getResources();
        TextView tmpAccount = new TextView(context);
        tmpAccount.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        tmpAccount.setAllCaps(true);
        tmpAccount.setTextAppearance(context, R.style.RaisedButton);
        tmpAccount.setText(R.string.get_an_account, TextView.BufferType.SPANNABLE);
        tmpAccount.setTextSize(14);
        tmpAccount.measure(View.MeasureSpec.makeMeasureSpec(width - (int) (16/* padding */ * 2 *
                resources.getDisplayMetrics().density + 0.5), View.MeasureSpec.AT_MOST), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int accountHeight = Math.max(
                tmpAccount.getMeasuredHeight() + (int) (16/*padding vertical*/ * resources
                        .getDisplayMetrics().density + 0.5)
                , (int) (42/*min height*/ * resources.getDisplayMetrics().density + 0.5));

        return accountHeight + (int) (8/*margin top*/ * resources.getDisplayMetrics().density + 0.5);
    }

    /**
     * This button is measured at the full width. Only 12 dp of vertical padding is added, with no
     * minimum height and no margin. At density 2, 34 px of text gives 58.
     */
    static private int measureLaterButtonHeight(Context context, int width) {
        Resources resources = context.getResources();
        TextView tmpLater = new TextView(context);
        tmpLater.setTextAppearance(context, R.style.FlatButton);
        tmpLater.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        tmpLater.setText(R.string.maybe_later, TextView.BufferType.SPANNABLE);
        tmpLater.setTextSize(14);
        tmpLater.setAllCaps(true);
        tmpLater.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int laterHeight = tmpLater.getMeasuredHeight() + (int) (12/* padding vertical */ *
                resources.getDisplayMetrics().density + 0.5);
        return laterHeight;
    }

    /**
     * Uses the same width, margin and layout rules as the child page. The image shape is 212:165,
     * and the text column holds the title and both buttons.
     */
    static public int measureCardHeight(Context context) {
        Resources resources = context.getResources();

        final boolean isPortrait = resources.getConfiguration().orientation == Configuration
          .ORIENTATION_PORTRAIT;
        final boolean isTablet = resources.getBoolean(R.bool.isTablet);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point(0, 0);
        wm.getDefaultDisplay().getRealSize(screenSize);

        // thước đo
        int width = (isPortrait && !isTablet) ? (screenSize.x - (int) (20/* margin */
                * resources.getDisplayMetrics().density + 0.5) * 2) : (screenSize.x /
                2 - (int) (96/*magic number*/ * resources.getDisplayMetrics().density + 0.5));
        // đo margin top/button
        int marginTop = (isPortrait && !isTablet) ? 36 : 40;
        marginTop = (int) (marginTop * resources.getDisplayMetrics().density + 0.5);

        // đo ảnh
        int imgWidth;
        if (isPortrait && !isTablet) {
            imgWidth = Math.max(screenSize.x - (int) (54/* image margin */ * 2 *
                            resources.getDisplayMetrics().density + 0.5),
                    (int) (318/* magic number */ * resources.getDisplayMetrics().density + 0.5));
        } else {
            imgWidth = screenSize.x / 2 - (int) (96/*magic number*/ * resources.getDisplayMetrics().density + 0.5);
        }
        // At density 2 on a 1080 px phone: 864*165/212 = 672 px, since integer division drops the
        // .45.
        int imgHeight = imgWidth * 165/*magic number*/ / 212 /*magic number*/;

        int textHeight = measureTitleHeight(context, width);
        int accountHeight = measureAccountButtonHeight(context, width);
        int laterHeight = measureLaterButtonHeight(context, width);

        // Portrait phones stack every part; otherwise the image and the text column sit side by
        // side.
        return (isPortrait && !isTablet) ? (imgHeight + marginTop + textHeight + accountHeight + laterHeight) : (Math.max(imgHeight, textHeight + accountHeight + laterHeight) + marginTop);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {

        View fragView = inflater.inflate(R.layout.v3_fragment_for_you_on_boarding_last, container,
          false);

        Context context = fragView.getContext();

        Resources resources = context.getResources();

        final boolean isPortrait = resources.getConfiguration().orientation == Configuration
          .ORIENTATION_PORTRAIT;
        final boolean isTablet = resources.getBoolean(R.bool.isTablet);

        // đo margin top/button
        boolean isUsePortraitSize = isPortrait && !isTablet;
        // These are the same 36 dp and 40 dp values as in measureCardHeight, converted to pixels
        // next.
        int marginTopBtn = isUsePortraitSize ? 36 : 40;
        marginTopBtn = (int) (marginTopBtn * resources.getDisplayMetrics().density + 0.5);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point(0, 0);
        wm.getDefaultDisplay().getRealSize(screenSize);
        // The image is looked up by id, because no ButterKnife field points to it.
        View imgView = fragView.findViewById(R.id.for_you_child_image);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imgView
                .getLayoutParams();
        // On portrait phones the image height comes from the space left in the card, not from the
        // screen width.
        if (isUsePortraitSize) {
            // resize height của image view để lấp đầy chỗ trống
            int height = ForYouOnBoardingChildFragment.measureCardHeight(context);
            int width = screenSize.x - (int) (20/* margin */
                    * resources.getDisplayMetrics().density + 0.5) * 2;
            int textHeight = measureTitleHeight(context, width);
            int accountHeight = measureAccountButtonHeight(context, width);
            int laterHeight = measureLaterButtonHeight(context, width);
            // Example: a card of 1600 px, minus title 102, account 100, later 58 and margin 72,
            // gives an image height of 1268 px.
            int imgHeight = height - textHeight - accountHeight - laterHeight - marginTopBtn;
            imgParams.height = imgHeight;
            // The width follows the height at 212:165. For example, 1268 gives 1268*212/165 = 1629
            // px.
            imgParams.width = imgHeight * 212 / 165;
        } else {
            // In landscape and on tablets, the image is half the screen less 96 dp wide, as in
            // measureCardHeight.
            int imageWidth = screenSize.x / 2 - (int) (96/*magic number*/ * resources
                    .getDisplayMetrics().density + 0.5);
            imgParams.height = imageWidth * 165/*magic number*/ / 212 /*magic number*/;
            imgParams.width = imageWidth;
        }
        imgView.setLayoutParams(imgParams);
        // Binding only attaches the two click listeners, so it can safely run after the image is
        // sized.
        ButterKnife.bind(this, fragView);
        return fragView;
    }

    @OnClick(R.id.on_boarding_last_account)
    public void onAccountClick() {
        Intent fbLoginIntent = new Intent(getActivity(), MRCloudReactNativeActivity.class);
        fbLoginIntent.putExtras(MiscUtils.toBundle(new Serializable[0]));
        startActivity(fbLoginIntent);
    }

    @OnClick(R.id.on_boarding_last_later)
    public void onLaterClick() {

        // The fragment must be a child of ForYouFragment. Otherwise the cast fails, and a null
        // parent throws on the next line.
        ForYouFragment parent = (ForYouFragment) getParentFragment();
        // Hands the parent's mOnBoardingSection, and a ForYouRetryRunnable built from the parent,
        // to ViewAnimations2.fadeOutAndRun.
        ViewAnimations2.fadeOutAndRun(parent.mOnBoardingSection, new ForYouRetryRunnable(parent));
    }
}
