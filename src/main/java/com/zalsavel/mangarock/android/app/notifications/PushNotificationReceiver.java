/*
 * Builds the system notification for an incoming Parse push. When the intent carries Parse data,
 * its JSON is parsed, and an INFO payload is first passed to the news repository. A notification
 * is then built from the alert title and body, and tapping it opens NewsActivity for the payload's
 * pid, with MainActivity beneath it. Intents without Parse data get the default notification from
 * ParsePushBroadcastReceiver.
 */
package com.zalsavel.mangarock.android.app.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity;
import com.parse.ParsePushBroadcastReceiver;

import zalsavel.AppComponentHolder2;
import zalsavel.DeviceInfo;
import zalsavel.Logger2;
import zalsavel.SourceLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationReceiver extends ParsePushBroadcastReceiver {

	@Override
	protected Notification getNotification(Context context, Intent intent) {
		Notification notification = null;
		if (intent.hasExtra("com.parse.Data")) {
			try {
				JSONObject json = new JSONObject(intent.getStringExtra("com.parse.Data"));

				// The data, type, alert and pid keys are all required. A missing key throws
				// JSONException, which is logged, and the method then returns null, so no
				// notification is built.
				JSONObject d = json.getJSONObject("data");
				String type = d.getString("type");
				if (type.equals("INFO")) {
					SourceLoader infoLoader = SourceLoader.load(RepositoryManager.getInstance().getCategoryRepository().getNews(json));

					// The news load is awaited before the notification is built. Its Boolean
					// result only chooses between the "added" and "updated" log messages.
					if ((Boolean) infoLoader.awaitSingle(infoLoader.observable.take(1).singleOrError())) {
						log.info("Added news " + json.toString());
					} else {
						log.info("Updated news " + json.toString());
					}
				}

				JSONObject alertJSON = json.getJSONObject("alert");
				String pid = json.getString("pid");

				NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
						.setContentTitle(alertJSON.getString("title"))
						.setContentText(alertJSON.getString("body"))
						.setSmallIcon(DeviceInfo.getSmallIconRes())
						.setLargeIcon(DeviceInfo.getLargeIcon());

				Intent mainIntent = new Intent(context, NewsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("pid", pid);
				mainIntent.putExtras(bundle);

				Context appContext = AppComponentHolder2.instance.appComponent.getContext();

				// The back stack holds the declared parents of NewsActivity, then MainActivity,
				// then the NewsActivity intent carrying pid, so Back from the news screen leads to
				// the main screen.
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
				stackBuilder.addParentStack(NewsActivity.class);
				stackBuilder.addNextIntent(new Intent(appContext, MainActivity.class));
				stackBuilder.addNextIntent(mainIntent);

				// Each pid gets its own request code, and FLAG_ONE_SHOT lets the intent fire only
				// once.
				PendingIntent pendingIntent = stackBuilder.getPendingIntent(pid.hashCode(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
				notificationBuilder.setContentIntent(pendingIntent);
				notificationBuilder.setAutoCancel(true);
				notification = notificationBuilder.build();

			} catch (JSONException e) {
				log.error(e, "Could not parse Push json message");
			}
		} else {
			notification = super.getNotification(context, intent);
		}
		return notification;
	}

	private static Logger2 log = Logger2.getInstance().withTag("PushNotificationReceiver").build();
}
