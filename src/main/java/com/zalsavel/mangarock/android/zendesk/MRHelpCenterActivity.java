/*
 * Customizes the help center screen. It forces its own layout whatever id is requested and
 * suppresses the contact button. It chooses between the request list and a support email using the
 * account session fetched in onCreate.
 */
package com.zalsavel.mangarock.android.zendesk;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.AppComponentHolder;
import zalsavel.HelpCenterIntentBuilder;
import zalsavel.SupportEmail;
import zalsavel.UserAccountManager;

import zendesk.support.guide.HelpCenterActivity;

public class MRHelpCenterActivity extends HelpCenterActivity {

    private UserAccountManager session;

    public static HelpCenterIntentBuilder createHelper() {
        return new HelpCenterIntentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The passed layoutResID is ignored; views are bound with ButterKnife right after
        // inflation.
        super.setContentView(R.layout.v3_activity_help_center);
        ButterKnife.bind(this);
    }

    @Override
    public void showContactUsButton() {
        // do nothing;
    }

    @Override
    public void showRequestList() {
        String email = session.getUserEmail();
        // The request list opens only for a guest with a non-empty email; any other account gets
        // the support email flow instead.
        if (session.isGuest() && !TextUtils.isEmpty(email)) {
            super.showRequestList();
            return;
        }

        // The shared SupportEmail instance is created on first use and reused afterwards.
        if (SupportEmail.instance == null) {
            SupportEmail.instance = new SupportEmail();
        }
        SupportEmail.instance.sendSupportEmail(this);
    }
}
