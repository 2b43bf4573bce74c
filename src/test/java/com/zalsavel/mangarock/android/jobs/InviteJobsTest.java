package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: the invite history; with no transactions to load (no account, no cloud) it shows its empty state. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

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
}
