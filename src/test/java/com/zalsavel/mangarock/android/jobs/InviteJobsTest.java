package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import zalsavel.FirebaseAccount;

/**
 * Job 30: the invite screen and its history; with no transactions in the ledger they show their empty states.
 * The invite screen shows the account's referral code, and Share hands on a link that carries it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
    }

    @Test
    public void inviteScreenFromTheAccountScreenShowsTheRewardTheCodeAndSharesItsLink() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A reader who signed up earlier signs in again: the account record, with the referral code the
        // account server gave it, is loaded.
        MCLBridgeModuleBridge account = AccountJobsTest.signUp(app, "invite.reader@example.org");
        FirebaseAccount.getInstance().clearAuthState();
        AccountJobsTest.Answer in = new AccountJobsTest.Answer();
        account.signInUserWithUsernameAndPassword("invite.reader@example.org", "secret-12", in);
        assertTrue(String.valueOf(in.await()), in.resolved);
        NativeAccountManagerBridge manager = AccountJobsTest.module(app, NativeAccountManagerBridge.class);
        manager.showInviteFriend("", new AccountJobsTest.Answer());
        Intent intent = shadowOf(manager.getActivity()).getNextStartedActivity();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, intent).setup().get();

        // The ledger's answer replaces the loading placeholder with the invite layout and its title.
        long end = System.currentTimeMillis() + 30_000;
        while (invite.findViewById(R.id.txt_title) == null || ((TextView) invite.findViewById(R.id.txt_title)).length() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The ledger holds no transaction for a new user: the empty layout, with the reward of the config (0).
        assertEquals(app.getString(R.string.invite_friends_title_get_rock, 0).replace("{{ic_rock}}", "").trim(),
                ((TextView) invite.findViewById(R.id.txt_title)).getText().toString().trim());
        assertEquals("", ((TextView) invite.findViewById(R.id.txt_friends)).getText().toString());

        // The account's referral code is shown.
        TextView code = invite.findViewById(R.id.txt_share_code);
        while (UserAccount.getInstance().getAccountModel().referredCode == null
                || !code.getText().toString().contains(UserAccount.getInstance().getAccountModel().referredCode)) {
            assertTrue("timed out: " + code.getText(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        String referral = UserAccount.getInstance().getAccountModel().referredCode;
        assertFalse(referral.isEmpty());

        // With an app that takes shared text, Share hands it the invitation with a link that carries the code.
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Send");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(messages);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        packages.addIntentFilterForActivity(messages, text);
        invite.findViewById(R.id.btn_share).performClick();
        Intent chooser;
        while ((chooser = shadowOf(invite).getNextStartedActivity()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("referredCode=" + referral));
        // The Share button's click debouncer (process-wide) lets clicks through again from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inviteHistoryWithoutTransactionsShowsTheEmptyState() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        InviteHistoryActivity history = Robolectric.buildActivity(InviteHistoryActivity.class,
                new Intent(app, InviteHistoryActivity.class)).setup().get();
        assertEquals(app.getString(R.string.invite_history), history.getTitle().toString());

        View loading = history.findViewById(R.id.loading);
        long end = System.currentTimeMillis() + 30_000;
        while (loading.getVisibility() == View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        TextView empty = history.findViewById(R.id.empty_view_state);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.empty_all_manga), empty.getText().toString());
        assertNull(((RecyclerView) history.findViewById(R.id.recycler_view)).getAdapter());
        assertFalse(((SwipeRefreshLayout) history.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void inviteHistoryRowRecycledFromAnotherTransactionShowsItsCheckMark() {
        App app = (App) RuntimeEnvironment.getApplication();
        InviteHistoryActivity history = Robolectric.buildActivity(InviteHistoryActivity.class,
                new Intent(app, InviteHistoryActivity.class)).setup().get();
        List<RockTransaction> transactions = new ArrayList<>();
        for (String subType : new String[] {Extra.SUBTYPE_SIGNUP_REWARD, Extra.SUBTYPE_INVITE_FRIEND}) {
            RockTransaction transaction = new RockTransaction();
            transaction.amount = 5;
            transaction.extra = new Extra();
            transaction.extra.subType = subType;
            transactions.add(transaction);
        }
        history.showTransactions(transactions);
        // The list binds the reward row's holder again for the invite row, as it does when it recycles it.
        RecyclerView list = history.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_check).getVisibility());
        assertNull(((ImageView) row.itemView.findViewById(R.id.avatar_avatar)).getDrawable());
        history.finish();
    }
}
