/*
 * Shows an author or character detail screen drawn by a React fragment. The static factories pack
 * oid, person_name, action and sender into the Intent. onCreate titles the action bar with the
 * person name, and createReactFragment copies oid, action and sender into the fragment arguments,
 * which getExtraProps turns into props for the "PersonDetail" root. An action equal to "author"
 * selects the author variant of the analytics screen name, report type and share type; any other
 * value selects the character variant.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import zalsavel.AnalyticsLogger;
import zalsavel.ReportIssueHelper;
import zalsavel.ShareInviteHelper;
import zalsavel.ThemeStyles;

public class PersonDetailActivity extends BaseReactActivity {

    public static Intent createIntent(Context context, String oid, String person, String action) {
        // Passes a null sender, so getExtraProps leaves "sender" out of the props.
        return createIntentWithSender(context, oid, person, action, null);
    }

    public static Intent createIntentWithSender(Context context, String oid, String person, String action, String sender){
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("oid", oid);
        intent.putExtra("person_name", person);
        intent.putExtra("action", action);
        intent.putExtra("sender", sender);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false, the same value ReactModuleActivity passes when it shows an action bar, and
        // this screen uses its action bar just below.
        setTheme(ThemeStyles.getThemeRes(false));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("person_name"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, action "author" gives "author_page", and "character" or any other value
        // gives "character_page".
        String item = getIntent().getStringExtra("action").equals("author")? "author_page" : "character_page";
        AnalyticsLogger.setCurrentScreen(this,item,null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the action_report and action_share ids that
        // onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.v3_menu_share_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_report: {
                // The person name goes as a one-element message-params array, together with the
                // oid and the sender from the Intent.
                String issueType = getIntent().getStringExtra("action").equals("author") ? ReportIssueHelper.authorDetailsType : ReportIssueHelper.characterDetailsType ;
                String sender = getIntent().getStringExtra("sender");
                ReportIssueHelper.reportIssueWithExtra(this, issueType, new String[]{getIntent().getStringExtra("person_name")}, getIntent().getStringExtra("oid"),sender);
                return true;
            }
            case R.id.action_share: {
                String type = getIntent().getStringExtra("action").equals("author") ? "author" : "character";
                ShareInviteHelper.shareInvite(this,type, getIntent().getStringExtra("oid"));
                return true;
            }
        }
        // Any other item id, including the up arrow enabled in onCreate, is left to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final ReactFragment createReactFragment() {
        // person_name is not copied into the arguments, because only the native title uses it.
        PersonDetailFragment fragment = new PersonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oid", getIntent().getStringExtra("oid"));
        bundle.putString("action", getIntent().getStringExtra("action"));
        bundle.putString("sender", getIntent().getStringExtra("sender"));
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class PersonDetailFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            return "PersonDetail";
        }

        @Override
        public final Bundle getExtraProps() {
            Bundle bundle = new Bundle();

            bundle.putString("oid", getArguments().getString("oid"));
            bundle.putString("action", getArguments().getString("action"));

            String sender = getArguments().getString("sender");
            // A null or empty sender is dropped, so a screen opened through createIntent gets only
            // oid and action as props.
            if (sender != null && sender.length() > 0) {
                bundle.putString("sender", sender);
            }

            return bundle;
        }
    }
}
