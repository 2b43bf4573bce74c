/*
 * Builds an informational screen about rocks. It inflates a layout, binds four text views and
 * fills them with formatted strings. The values come from the rocks-per-manga rule and from
 * amounts read out of shared preferences. Three of the texts go through Html.fromHtml, so markup
 * in the string resources shows as styled text. The one button opens EarnMoreRocksActivity.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.screens.BaseActivity;

import java.io.Serializable;

import zalsavel.App2;
import zalsavel.BundleUtils;
import zalsavel.RockRules;

public class AboutRocksActivity extends BaseActivity {

    @Bind(2131689620) TextView mWhatIsRockDesTextView;
    @Bind(2131689625) TextView mWhatIsRockDesTextView2;
    @Bind(2131689626) TextView mHowToGetMoreRocksDesTextView;
    @Bind(2131689623) TextView mNumberRockPerManga;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(2131165248);
        setContentView(2130903065);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. Without that order, the setText calls below would hit null fields.
        ButterKnife.bind(this);

        mNumberRockPerManga.setText(getString(2131165994,RockRules.getRocksPerManga()));

        // This string takes two format arguments: the rocks per manga and the literal 3.
        Spanned spannedWhatisRock = Html.fromHtml(getString(2131166112,RockRules.getRocksPerManga(),3));
        mWhatIsRockDesTextView.setText(spannedWhatisRock);

        Spanned spannedWhatisRock2 = Html.fromHtml(getString(2131165993));
        mWhatIsRockDesTextView2.setText(spannedWhatisRock2);

        // Each read returns its default when the key is absent. The defaults 50, 100, 200 and 400
        // pass the check below.
        int renew1 = App2.instance.appComponent.getSharedPreferences().getInt("fgdkthe47y57tdbxnbmjrgti8t", 50);
        int renew2 = App2.instance.appComponent.getSharedPreferences().getInt("45df45iyjhmjsdfjgsir6t4i8rto", 100);
        int renew3 = App2.instance.appComponent.getSharedPreferences().getInt("si748txgjxhgistfo8tferjsdf", 200);
        int renew4 = App2.instance.appComponent.getSharedPreferences().getInt("4u53igdbsdvfjwhfrwetrfigfzdjs", 400);
        // Fall back to 50 unless the stored amounts double at each step
        if (renew1 <= 0 || renew1 * 2 != renew2 || renew1 * 4 != renew3 || renew1 * 8 != renew4) {
            // With stored values 60, 120, 240 and 480 the check passes and 60 is shown. With 60,
            // 120, 240 and 500, 60*8=480 does not match 500, so 50 is used. Only renew1 reaches
            // the text.
            renew1 = 50;
        }
        Spanned spanned3 = Html.fromHtml(getString(2131165625, renew1));
        mHowToGetMoreRocksDesTextView.setText(spanned3);
    }

    @OnClick(2131689627) public void onButtonGetMoreRocksClick() {
        // No values are passed to BundleUtils.toBundle before its result is put on the intent.
        Bundle bundle = BundleUtils.toBundle(new Serializable[0]);
        Intent intent = new Intent(this, EarnMoreRocksActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
