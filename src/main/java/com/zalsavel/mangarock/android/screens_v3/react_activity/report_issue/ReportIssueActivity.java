/*
 * Hosts the "ReportIssue" React screen. createIntent packs the starting point, oid, sender and
 * message params into the extras. createReactFragment copies these four into the fragment
 * arguments. getExtraProps rebuilds them as props and drops the sender when it is null or empty.
 * The keys are shared through the static EXTRA_ fields, so the writing and reading sides use the
 * same names.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.report_issue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import zalsavel.ThemeStyles;

public class ReportIssueActivity extends BaseReactActivity {
    /**
     * startingPoint and messageParams pass through unchanged. PersonDetailActivity, for example,
     * sends a report type and a one-element name array.
     */
    public static Intent createIntent(Context context,String startingPoint, String[] messageParams, String oid,String sender) {
        Intent intent = new Intent(context, ReportIssueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STARTING_POINT, startingPoint);
        bundle.putString(EXTRA_OID, oid);
        bundle.putString("sender",sender);
        bundle.putStringArray(EXTRA_MESSAGE_PARAMS,messageParams);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Each method reads these fields at call time, so createIntent, createReactFragment and
     * getExtraProps all use the same current key.
     */
    public static String EXTRA_OID = "oid";
    public static String EXTRA_MESSAGE_PARAMS = "messageParams";
    public static String EXTRA_STARTING_POINT = "startingPoint";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));
    }

    @Override
    public final ReactFragment createReactFragment() {
        ReportIssueFragment fragment = new ReportIssueFragment();
        Bundle bundle = new Bundle();
        // createIntent always sets an extras bundle, so this is non-null when the activity is
        // opened through it.
        Bundle extra = getIntent().getExtras();
        bundle.putString(EXTRA_OID,extra.getString(EXTRA_OID));
        bundle.putString("sender",extra.getString("sender"));
        bundle.putStringArray(EXTRA_MESSAGE_PARAMS,extra.getStringArray(EXTRA_MESSAGE_PARAMS));
        bundle.putString(EXTRA_STARTING_POINT,extra.getString(EXTRA_STARTING_POINT));
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class ReportIssueFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            return "ReportIssue";
        }

        @Override
        public final Bundle getExtraProps() {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_OID,getArguments().getString(EXTRA_OID));
            // A null array passed to createIntent stays null all the way into the props.
            bundle.putStringArray(EXTRA_MESSAGE_PARAMS,getArguments().getStringArray(EXTRA_MESSAGE_PARAMS));
            bundle.putString(EXTRA_STARTING_POINT,getArguments().getString(EXTRA_STARTING_POINT));
            String sender = getArguments().getString("sender");
            if (sender != null && sender.length() > 0) {
                bundle.putString("sender", sender);
            }
            return bundle;
        }
    }
}
