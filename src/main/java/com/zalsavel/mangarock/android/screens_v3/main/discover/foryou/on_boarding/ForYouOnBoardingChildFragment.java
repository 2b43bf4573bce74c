/*
 * Shows one page of the For You on-boarding pager: an image, a title and a message picked by page
 * index from a shared table, plus a button that opens the account screen. newInstance puts the
 * index in the arguments, onCreate reads it back, and onCreateView inflates and binds the layout,
 * sizes the image from the real screen width and fills the views. The static measureCardHeight
 * applies the same sizing rules off-screen. It measures throwaway TextViews for every row of the
 * table, so callers can give all pages one height that fits the tallest.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.Serializable;

import zalsavel.MiscUtils;

public class ForYouOnBoardingChildFragment extends BaseFragment {

    // {image, title, message} for each on-boarding page
    public static int[][] boardingResources = {
            {R.drawable.v3_for_you_boarding_library, R.string.safeguard_your_library_title_new, R.string.safeguard_your_library_message_new},
            {R.drawable.v3_for_you_boarding_cross, R.string.read_across_devices_title_new, R.string.read_across_devices_message_new},
            {R.drawable.v3_for_you_boarding_offline, R.string.read_offline_title, R.string.read_offline_message_new},
    };
    static int[][] defaultBoardingResources = {
            {R.drawable.v3_for_you_boarding_library, R.string.safeguard_your_library_title_new, R.string.safeguard_your_library_message_new},
            {R.drawable.v3_for_you_boarding_cross,   R.string.read_across_devices_title_new, R.string.read_across_devices_message_new},
            {R.drawable.v3_for_you_boarding_offline, R.string.read_offline_title,    R.string.read_offline_message_new},
    };
    @Bind(R.id.for_you_child_image)
    ImageView mImageView;

    @Bind(R.id.for_you_child_title)
    TextView mTextTitle;

    @Bind(R.id.for_you_child_description)
    TextView mTextDescription;

    /**
     * This is the row of boardingResources that this page shows. It must be 0 to 2, or
     * onCreateView throws ArrayIndexOutOfBoundsException.
     */
    private int childPosition;

    /**
     * The index is passed in the arguments bundle instead of a constructor, so it is still there
     * when the system recreates the fragment.
     */
    static public ForYouOnBoardingChildFragment newInstance(int childPos) {

        ForYouOnBoardingChildFragment instance = new ForYouOnBoardingChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra-child-pos", childPos);
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Returns the pixel height one card needs. Portrait phones stack the image, top margin, title,
     * message and button. In landscape and on tablets the text column sits beside the image, so
     * the height is the taller of the two plus the top margin.
     */
    static public int measureCardHeight(Context context) {
        Resources resources = context.getResources();

        final boolean isPortrait = resources.getConfiguration().orientation == Configuration
                .ORIENTATION_PORTRAIT;
        final boolean isTablet = resources.getBoolean(R.bool.isTablet);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point(0, 0);
        // getRealSize gives the full display width. Example at density 2 on a 1080 px wide
        // portrait phone: the text width is 1080 - 40*2 = 1000 px. Elsewhere the width is half the
        // screen less 96 dp.
        wm.getDefaultDisplay().getRealSize(screenSize);

        // thước đo
        int width = (isPortrait && !isTablet) ? (screenSize.x - (int) (20/* margin */
                * resources.getDisplayMetrics().density + 0.5) * 2) : (screenSize.x /
                2 - (int) (96/*magic number*/ * resources.getDisplayMetrics().density + 0.5));

        // đo button
        TextView tmpAccount = new TextView(context);
        // These TextViews are never attached to a window. They exist only so that measure reports
        // the height the real views would take.
        tmpAccount.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        tmpAccount.setAllCaps(true);
        // setTextSize runs after the style is applied, so the 14 sp set there replaces any size
        // the style carries.
        tmpAccount.setTextAppearance(context, R.style.FlatButton);
        tmpAccount.setText(R.string.get_an_account, TextView.BufferType.SPANNABLE);
        tmpAccount.setTextSize(14);
        // The button text may be at most the text width less 16 dp on each side. The UNSPECIFIED
        // height lets the text wrap and report its full height.
        tmpAccount.measure(
                View.MeasureSpec.makeMeasureSpec(width - (int) (16/* padding */ * 2 *
                        resources.getDisplayMetrics().density + 0.5), View.MeasureSpec
                        .AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The button is at least 42 dp high, and 8 dp of top margin is added next. At density 2, a
        // 30 px label gives max(30, 84) + 16 = 100 px.
        int accountHeight = Math.max(tmpAccount.getMeasuredHeight(), (int) (42/* min height */ *
                resources.getDisplayMetrics().density + 0.5));
        accountHeight += (int) (8/* margin top */ * resources.getDisplayMetrics().density + 0.5);

        // đo margin top/button
        int marginTop = (isPortrait && !isTablet) ? 36 : 40;
        // Adding 0.5 before the int cast rounds dp to the nearest pixel. At density 2, 36 dp
        // becomes 72 px.
        marginTop = (int) (marginTop * resources.getDisplayMetrics().density + 0.5);

        // đo ảnh
        int imgWidth;
        if (isPortrait && !isTablet) {
            // Example at density 2 with a 1080 px screen: max(1080 - 216, 636) = 864 px. The image
            // width never goes below 318 dp.
            imgWidth = Math.max(screenSize.x - (int) (54/* image margin */ * 2 *
                    resources.getDisplayMetrics().density + 0.5),
                    (int) (318/* magic number */ * resources.getDisplayMetrics().density + 0.5));
        } else {
            imgWidth = screenSize.x / 2 - (int) (96/*magic number*/ * resources.getDisplayMetrics().density + 0.5);
        }
        // The image keeps a 252:196 shape, so a width of 864 px gives 864*196/252 = 672 px of
        // height.
        int imgHeight = imgWidth * 196 / 252;

        // đo text
        int textHeight = 0;
        int textTitle = 0;
        // Every page is measured, and the largest title height and largest message height are kept
        // apart. The card fits both even when they come from different pages.
        for (int[] bd : boardingResources) {
            TextView title = new TextView(context);
            title.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            title.setText(bd[1], TextView.BufferType.SPANNABLE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20/*sp*/);
            title.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Each title height includes 24 dp of space below it.
            textTitle = Math.max(textTitle, title.getMeasuredHeight() + (int) (24/* margin bottom */ * resources.getDisplayMetrics().density + 0.5));

            TextView message = new TextView(context);
            message.setText(context.getString(bd[2]), TextView.BufferType.SPANNABLE);
            message.setTextSize(14);
            message.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Each message height includes 12 dp of space below it.
            textHeight = Math.max(textHeight, message.getMeasuredHeight() + (int) (12/* margin bottom */ * resources.getDisplayMetrics().density + 0.5));
        }

        // Example, portrait phone at density 2: 672 + 72 + titles + messages + 100 px.
        return (isPortrait && !isTablet) ? (imgHeight + marginTop + textTitle + textHeight +
                accountHeight) : (Math.max(imgHeight, textTitle + textHeight + accountHeight) +
                marginTop);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // getArguments is null when the fragment was not created by newInstance, and then this
        // line throws. A missing key reads as 0, which is the first page.
        childPosition = bundle.getInt("extra-child-pos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        View fragView = inflater.inflate(R.layout.v3_fragment_for_you_on_boarding, container,
                false);

        // The fields must be bound before mImageView is used below.
        ButterKnife.bind(this, fragView);

        Resources resources = fragView.getResources();
        // This is true only on a non-tablet in portrait. That matches the isPortrait && !isTablet
        // branch of measureCardHeight.
        final boolean isPortrait = !resources.getBoolean(R.bool.isTablet) && resources
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        Context context = fragView.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point(0, 0);
        wm.getDefaultDisplay().getRealSize(screenSize);
        int imageWidth;
        // The cast assumes that the image's parent in the layout is a RelativeLayout.
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) mImageView
                .getLayoutParams();
        if (isPortrait) {
            imageWidth = Math.max(screenSize.x - (int) (54/* image margin */ * 2 *
                            resources.getDisplayMetrics().density + 0.5),
                    (int) (318/* magic number */ * resources.getDisplayMetrics().density +
                            0.5));
        } else {
            imageWidth = screenSize.x / 2 - (int) (96/*magic number*/ * resources
                    .getDisplayMetrics().density + 0.5);
        }
        // This is the same formula as in measureCardHeight, so the image gets the height the card
        // reserved for it.
        imgParams.height = imageWidth * 196/*magic number*/ / 252 /*magic number*/;
        imgParams.width = imageWidth;
        mImageView.setLayoutParams(imgParams);

        // The row columns are image, title and message, in the same order as the table comment.
        mImageView.setImageResource(boardingResources[childPosition][0]);
        mTextTitle.setText(boardingResources[childPosition][1]);
        mTextDescription.setText(boardingResources[childPosition][2]);

        return fragView;
    }

    @OnClick(R.id.get_an_account)
    public void onWelComeGetAnAccountClick() {
        // Opens MRCloudReactNativeActivity, with extras built by MiscUtils.toBundle from an empty
        // array.
        Intent accountIntent = new Intent(getActivity(), MRCloudReactNativeActivity.class);
        accountIntent.putExtras(MiscUtils.toBundle(new Serializable[0]));
        startActivity(accountIntent);
    }
}
