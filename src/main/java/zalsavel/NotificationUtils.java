/*
 * Builds and posts Android notifications of four kinds: a spin-wheel prompt, a single-manga update
 * with inbox lines, a stacked update summary read from a repository cursor, and push notifications
 * built from a JSON payload. The three posting paths create the shared high-importance channel on
 * API 26 and later through the lazily cached getNotificationChannel, then call notify. Cover
 * bitmaps come from loadCoverBitmap, which blocks on a Glide request and applies a lazily created
 * SquareTransformation. The stacked path checks its content against the last posted lines stored
 * in preferences. createNotification and buildNotification return a Notification, or null, without
 * posting it.
 */
package zalsavel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.SparseArray;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationUtils {

    /**
     * Created lazily by getNotificationChannel and reused on later calls; its id matches the
     * "notification_channel" id passed to each builder here.
     */
    private static NotificationChannel channel;
    /**
     * Created on the first cover load and shared by later loads; it scales the cover so one side
     * matches the large-icon dimension, then crops the top-left region of that size.
     */
    private static BitmapTransformation squareTransformation;

    private static Tracer.TraceSection logger = Tracer.section("NotificationUtils");

    /**
     * Posts the spin-wheel prompt, whose tap opens WheelActivity above MainActivity, then sets the
     * "earn-rock-has-spin" preference to true.
     */
    public static void showWheelNotification(Context parent) {
        String title = parent.getString(R.string.wheel_notification_title);
        String description = parent.getString(R.string.wheel_notification_message);

        final Intent resultIntent = new Intent(parent, WheelActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(parent);
        // addParentStack first adds WheelActivity's declared manifest parents; MainActivity and
        // the wheel intent are then pushed on top, so back navigation passes through the main
        // screen.
        stackBuilder.addParentStack(WheelActivity.class);
        stackBuilder.addNextIntent(new Intent(parent, MainActivity.class));
        stackBuilder.addNextIntent(resultIntent);

        // Lollipop and later get a dedicated notification icon, while older releases use the
        // launcher icon. Every builder in this class makes the same choice.
        int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? R.drawable.ic_notification_lollipop : R.drawable.ic_launcher;
        Bitmap icon = BitmapFactory.decodeResource(AppComponentHolder.instance.appComponent.getContext().getResources(),
                R.drawable.ic_launcher);

        NotificationCompat.Builder mNotifyBuilder =
                new NotificationCompat.Builder(parent, "notification_channel")
                        .setContentTitle(title)
                        .setContentText(description)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(icon)
                        .setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT))
                        .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) parent.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel with an id that already exists does
        // not duplicate it, so repeating the call before each notify is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(getNotificationChannel());
        }

        // The fixed id 9998 makes a repeat call replace the earlier wheel notification instead of
        // adding a second one.
        notificationManager.notify(9998, mNotifyBuilder.build());
        PrefUtils.putBoolean("earn-rock-has-spin", true);
    }

    /**
     * Posts one notification for a single manga, with each update message as an inbox line and the
     * cover as the large icon. The cover load blocks the caller until Glide finishes or fails.
     */
    public static void showMangaUpdateNotification(Context parent, Manga manga, List<String> updateMsgList) {
        String title = parent.getString(R.string.notification_new_update_title, manga.getName());
        int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? R.drawable.ic_notification_lollipop : R.drawable.ic_launcher;

        NotificationCompat.Builder mNotifyBuilder =
                new NotificationCompat.Builder(parent, "notification_channel")
                        .setContentTitle(title)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(loadCoverBitmap(parent, manga));

        // Two or more messages select the plural description. One or zero messages use the
        // singular string, which still receives the actual count.
        if (updateMsgList.size() > 1) {
            mNotifyBuilder.setContentText(parent.getString(R.string.notification_new_update_description_plural, manga.getSource().getSourceName(), updateMsgList.size()));
        } else {
            mNotifyBuilder.setContentText(parent.getString(R.string.notification_new_update_description, manga.getSource().getSourceName(), updateMsgList.size()));
        }

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        for (String line : updateMsgList) {
            inboxStyle.addLine(line);
        }
        mNotifyBuilder.setStyle(inboxStyle);

        Intent resultIntent = new Intent(parent, MangaInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("manga_id", manga.getId());
        bundle.putSerializable("from-notification", true);
        resultIntent.putExtras(bundle);
        Context appContext = AppComponentHolder.instance.appComponent.getContext();

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        stackBuilder.addParentStack(MangaInfoActivity.class);
        stackBuilder.addNextIntent(new Intent(appContext, MainActivity.class));
        stackBuilder.addNextIntent(resultIntent);

        // Using the manga id as the request code keeps the pending intents of different mangas
        // apart, so one manga's tap target does not overwrite another's.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(manga.getId(), PendingIntent.FLAG_ONE_SHOT);

        mNotifyBuilder.setContentIntent(resultPendingIntent);
        mNotifyBuilder.setAutoCancel(true);

        // push the notification
        NotificationManager notificationManager =
                (NotificationManager) parent.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(getNotificationChannel());
        }
        // The notification id is the manga id, so a new update for the same manga replaces its
        // previous notification.
        notificationManager.notify(manga.getId(), mNotifyBuilder.build());

        MangaInfoRecorder mTracker = AppComponentHolder2.instance.appInjector.mangaInfoRecorder();
        // The send is recorded only after notify has been called.
        mTracker.record("Feature", "notification", "send", 1);

    }

    /**
     * Posts one summary for all mangas in the repository cursor. It posts nothing when the lines
     * match the last posted content, or when no chapter list in mangaWithUpdateChapList is
     * non-empty.
     */
    public static void showStackedUpdateNotification(Context parent, SparseArray<List<Integer>> mangaWithUpdateChapList, String psid) {
        MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        // Try-with-resources closes the cursor on every early return below; blockingFirst waits on
        // this thread for the repository query.
        try (Cursor cursor = database.openMangaCursorByName(null).blockingFirst()) {
            int updateCount = cursor.getCount();

            logger.debug("NotificationUtils - updateCount = " + updateCount);

            // An empty cursor posts nothing and leaves the cached content untouched.
            if (updateCount == 0) {
                return;
            }

            int idIndex = cursor.getColumnIndex(BaseColumns._ID);
            int mangaNameIndex = cursor.getColumnIndex("manga_name");
            int numbChapUpdateIndex = cursor.getColumnIndex("num_new_chapters");
            // Only the first row's manga supplies the cover used as the large icon.
            cursor.moveToFirst();
            int favoriteId = cursor.getInt(idIndex);

            Manga manga = database.getMangaById(favoriteId).blockingFirst();
            int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? R.drawable.ic_notification_lollipop : R.drawable.ic_launcher;


            // updateCount is passed twice: once to pick the plural form and once to fill its
            // placeholder, so 3 selects the form for 3 and shows 3 in the text.
            String title = parent.getResources().getQuantityString(R.plurals.notification_stacked_update_title, updateCount, updateCount);

            NotificationCompat.Builder mNotifyBuilder =
                    new NotificationCompat.Builder(parent, "notification_channel")
                            .setContentTitle(title)
                            .setSmallIcon(smallIcon)
                            .setLargeIcon(loadCoverBitmap(parent, manga));

            List<String> updateMsgList = new ArrayList<>(cursor.getCount());
            List<String> fullMsgs = new ArrayList<>(cursor.getCount());
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            String msg;

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String mangaName = cursor.getString(mangaNameIndex);
                int numbChapUpdate = cursor.getInt(numbChapUpdateIndex);

                // Uses the same rule as the single-manga path: only counts above 1 take the plural
                // string.
                if (numbChapUpdate > 1) {
                    msg = parent.getString(R.string.notification_new_update_description_plural, mangaName, numbChapUpdate);
                } else {
                    msg = parent.getString(R.string.notification_new_update_description, mangaName, numbChapUpdate);
                }
                updateMsgList.add(msg);

                // The comparison line appends the row's chapter list, looked up by id, to the
                // message, for example msg followed by "[12, 13]"; an id with no entry appends
                // "null". A changed chapter list therefore counts as new content even when the
                // counts match.
                fullMsgs.add(msg + mangaWithUpdateChapList.get(cursor.getInt(idIndex)));

                cursor.moveToNext();
            }

            logger.debug("NotificationUtils - new Lines = " + fullMsgs);

            List<String> cacheMsgList = PrefUtils.getStringList("update-noti-last-content", null);

            logger.debug("NotificationUtils - cache Lines = " + cacheMsgList);

            // List.equals compares the lines element by element in order. The same lines in the
            // same order mean this content was already posted, so nothing is reposted.
            if (cacheMsgList != null && cacheMsgList.equals(fullMsgs)) {
                return;
            }

            boolean hasNewChapter = false;
            // Looks for any manga id whose chapter list is non-null and non-empty. An empty array,
            // or lists that are all empty, end the method without posting or caching.
            for (int i = 0; i < mangaWithUpdateChapList.size(); i++) {
                List<Integer> chapters = mangaWithUpdateChapList.get(mangaWithUpdateChapList.keyAt(i));

                if (chapters != null && chapters.size() != 0) {
                    hasNewChapter = true;
                    break;
                }
            }

            logger.debug("NotificationUtils - hasNewChapter = " + hasNewChapter);

            if (!hasNewChapter) {
                return;
            }

            // The bus event is posted only when a notification is about to be shown, after both
            // skip checks have passed.
            SharedBusHolder.getInstance().post(new PositionState());

            for (String line : updateMsgList) {
                inboxStyle.addLine(line);
            }
            mNotifyBuilder.setStyle(inboxStyle);

            logger.debug("NotificationUtils - prepare notification");

            // setNumber carries the count of updated mangas, which launchers that support it can
            // show as a badge.
            mNotifyBuilder.setNumber(updateCount);
            Intent resultIntent = new Intent(parent, MainActivity.class);

            Bundle bundle = new Bundle();
            bundle.putInt("constant_subscreen", 11);
            bundle.putString("psid", psid);
            resultIntent.putExtras(bundle);

            // A random request code makes it very likely that each post gets its own
            // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras if two codes collide.
            PendingIntent pendingIntent = PendingIntent.getActivity(parent, new Random().nextInt(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mNotifyBuilder.setContentIntent(pendingIntent);
            mNotifyBuilder.setAutoCancel(true);

            // push the notification
            NotificationManager notificationManager =
                    (NotificationManager) parent.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(getNotificationChannel());
            }
            // The fixed id keeps a single stacked summary, which each new post replaces.
            notificationManager.notify(2147483646, mNotifyBuilder.build());

            // The lines are cached only after notify, so a call that returned early never changes
            // what the next call compares against.
            PrefUtils.putStringList("update-noti-last-content", fullMsgs);

            logger.debug("NotificationUtils - show notification");

            MangaInfoRecorder mTracker = AppComponentHolder2.instance.appInjector.mangaInfoRecorder();
            mTracker.record("Feature", "notification", "send", 1);
        }
    }

    /**
     * Loads the manga cover synchronously and returns null if the load is interrupted or fails
     * with ExecutionException. Callers pass that null straight to setLargeIcon.
     */
    private static Bitmap loadCoverBitmap(Context parent, Manga manga) {
        Bitmap bitmap = null;
        try {
            RequestManager requestManager = Glide.with(parent);
            Workspace workspace = Workspace.getInstance();
            int sourceId = manga.getSource().getId();
            int mangaId = manga.getId();
            // In restrict mode an empty URL is loaded instead of the address from
            // prefs.formatRange built from the source and manga ids.
            String coverUrl = workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(sourceId, mangaId);
            DrawableTypeRequest request = (DrawableTypeRequest) requestManager.from(String.class).load(coverUrl);
            // load the cover as a bitmap
            BitmapTypeRequest bitmapRequest = request.asBitmap();
            if (squareTransformation == null) {
                squareTransformation = new SquareTransformation(AppComponentHolder.instance.appComponent.getContext());
            }
            // Integer.MIN_VALUE for both sizes asks Glide for the original size before the
            // transformation runs. get() blocks until the bitmap is ready or the load throws.
            bitmap = (Bitmap) bitmapRequest.transform(squareTransformation)
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Notification createNotification(Context context, JSONObject payload) throws JSONException {
        // optString yields an empty string when pid, psid or oid is absent. getJSONObject and
        // getString throw JSONException when data, action, alert, title or body is missing.
        String pid = payload.optString("pid");
        String psid = payload.optString("psid");
        JSONObject data = payload.getJSONObject("data");
        String actionUrl = data.getString("action");
        String oid = data.optString("oid");
        JSONObject alert = payload.getJSONObject("alert");

        String title = alert.getString("title");
        String body = alert.getString("body");

        return buildNotification(context, title, body, pid, psid, oid, actionUrl);
    }

    /**
     * Builds a notification but does not post it; its tap opens the intent from the URL's handler,
     * or NewsActivity as a fallback. Returns null for wallpaper links while the
     * "new-wallpaper-notify" marker is false.
     */
    public static Notification buildNotification(Context context, String title, String body, String pid, String psid, String oid, String actionUrl) {

        // An oid with the "mra-campaign-" prefix passes its action URL through addTargetedParam
        // before the handler lookup, so both the handler and the extras see the changed URL.
        if (oid != null && oid.startsWith("mra-campaign-")) {
            actionUrl = UrlUtils2.addTargetedParam(actionUrl);
        }
        LinkHandler handler = UrlHandlerRegistry.findHandler(actionUrl);

        // Callers must handle a null result, because wallpaper links are dropped unless the marker
        // flag is set.
        if ((handler instanceof WallpaperLinkHandler || handler instanceof WallpaperDeepLinkHandler)
                && !AppComponentHolder.instance.appInjector.getRecordMarkerJ().getBoolean("new-wallpaper-notify")) {
            return null;
        }

        int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? R.drawable.ic_notification_lollipop : R.drawable.ic_launcher;
        Bitmap icon = BitmapFactory.decodeResource(AppComponentHolder.instance.appComponent.getContext().getResources(),
                R.drawable.ic_launcher);

        NotificationCompat.Builder mNotifyBuilder =
                new NotificationCompat.Builder(context, "notification_channel")
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(icon);

        Intent intent = null;

        if (handler != null) {
            intent = handler.createIntent(context, actionUrl, "notification");
        }

        // Covers both a URL with no handler and a handler that returned no intent; pid goes along
        // as an extra.
        if (intent == null) {
            intent = new Intent(context, NewsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pid", pid);
            intent.putExtras(bundle);
        }

        Context appContext = AppComponentHolder.instance.appComponent.getContext();

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        // Only the no-handler case and the wallpaper handlers add a manifest parent stack. A
        // handler whose intent was null falls back to NewsActivity without NewsActivity's parents.
        if(handler == null){
            stackBuilder.addParentStack(NewsActivity.class);
        } else if(handler instanceof WallpaperLinkHandler || handler instanceof WallpaperDeepLinkHandler) {
            stackBuilder.addParentStack(WallpaperBootstrapActivity.class);
        }

        // These extras go on whichever intent was chosen, whether the handler made it or it is the
        // fallback.
        intent.putExtra("psid", psid);
        intent.putExtra("action_url", actionUrl);
        intent.putExtra("oid_tracking", oid);

        stackBuilder.addNextIntent(new Intent(appContext, MainActivity.class));
        stackBuilder.addNextIntent(intent);

        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_ONE_SHOT);

        mNotifyBuilder.setContentIntent(resultPendingIntent);
        mNotifyBuilder.setAutoCancel(true);

        return mNotifyBuilder.build();
    }

    /**
     * Constructing a NotificationChannel requires API 26; every caller in this class invokes this
     * method only behind the O version check.
     */
    public static NotificationChannel getNotificationChannel () {
        if (channel == null) {
            // The channel is built once and cached, so these settings stay the same for the life
            // of the process.
            channel = new NotificationChannel("notification_channel", "news_channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("channel for news notification");
            channel.enableLights(true);
            channel.enableVibration(false);
            channel.setShowBadge(true);
        }
        return channel;
    }
}
