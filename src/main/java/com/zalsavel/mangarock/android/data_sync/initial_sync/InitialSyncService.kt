/*
 * Runs an initial data sync in the background. A caller uses startMerge or startDelete, which keep
 * the calling activity's screen on, pack the sync data list into an intent with an action string,
 * and start this service. onHandleIntent reads the list back, posts a notification and promotes
 * the service to the foreground, then passes the list to InitialSyncHandler: startSync for the
 * merge action, startSyncFlatMap for the delete action. dismissNotification takes the service out
 * of the foreground and removes a notification by id.
 */
package com.zalsavel.mangarock.android.data_sync.initial_sync

import android.app.Activity
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.view.WindowManager
import com.zalsavel.mangarock.android.app.R
import zalsavel.InitialSyncData
import zalsavel.InitialSyncHandler
import java.io.Serializable

class InitialSyncService : IntentService("InitialSyncService") {
    /**
     * One handler per service instance; the service passes itself and the number 1 to it along
     * with each list.
     */
    private val mergeDeleteHelper = InitialSyncHandler()

    override fun onHandleIntent(intent: Intent?) {
        // The key must match the one written in startSyncAction, where the list is stored as a
        // Serializable extra.
        val serializable = intent?.getSerializableExtra("com.zalsavel.mangarock.android.data_sync.initial_sync.Sync-Data-List")
        // The element type can't be checked at run time, so a list holding other element types
        // fails only when an element is read.
        @Suppress("UNCHECKED_CAST")
        val list = serializable as List<InitialSyncData>

        // The action strings match those sent by startMerge and startDelete; any other action does
        // nothing.
        when (intent?.action) {
            "com.zalsavel.mangarock.android.data_sync.initial_sync.action.DoMerge" -> {
                // The notification is posted before the sync starts so that startForeground is
                // called soon after startForegroundService, as Android O and later require.
                showSyncNotification(1)

                // Merge path: the list goes to startSync with 1, the same number used as the
                // notification id.
                mergeDeleteHelper.startSync(list,this,1)
            }
            "com.zalsavel.mangarock.android.data_sync.initial_sync.action.DoDelete" -> {
                showSyncNotification(1)

                // Delete path: the same list and arguments go to startSyncFlatMap instead.
                mergeDeleteHelper.startSyncFlatMap(list,this,1)
            }
        }
    }

    private fun showSyncNotification(id: Int) {
        // Channels exist only from Android O, and on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel object with the ID "channel-id"
            val mChannel = NotificationChannel("channel-id","initial_sync_channel",NotificationManager.IMPORTANCE_LOW)

            // Register the channel with the system.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Re-creating a channel with an existing ID does not make a duplicate, so this can run
            // on every intent.
            notificationManager.createNotificationChannel(mChannel)
            val builder = NotificationCompat.Builder(this,"channel-id")
            builder.setSmallIcon(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.drawable.ic_notification_lollipop else R.drawable.ic_launcher)
            val notiffication= builder.setContentTitle("Sync Data")
                .setContentText("Loading...").build()
            // Posted under id 1, which startForeground then binds to the service;
            // dismissNotification(1) removes it.
            notificationManager.notify(1,notiffication)
            startForeground(1,notiffication)

        }
    }
    /**
     * stopForeground(false) leaves the notification on screen, so cancel(id) is what removes it;
     * pass 1 to match showSyncNotification.
     */
    fun dismissNotification(id: Int) {
        stopForeground(false)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }

    companion object {
        @JvmStatic
        fun startMerge(activity: Activity?, syncDataList: List<InitialSyncData>) {
            startSyncAction("com.zalsavel.mangarock.android.data_sync.initial_sync.action.DoMerge", activity, syncDataList)
        }

        @JvmStatic
        fun startDelete(activity: Activity?, syncDataList: List<InitialSyncData>) {
            startSyncAction("com.zalsavel.mangarock.android.data_sync.initial_sync.action.DoDelete", activity, syncDataList)
        }

        private fun startSyncAction(action: String, activity: Activity?, dataList: List<InitialSyncData>) {
            // Window flags must be changed on the UI thread; this method only sets the
            // keep-screen-on flag.
            activity?.runOnUiThread { activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

            val intent = Intent(activity, InitialSyncService::class.java).apply {
                this.action = action
                // The concrete list and its InitialSyncData elements must be serializable for the
                // intent extra to be written.
                putExtra("com.zalsavel.mangarock.android.data_sync.initial_sync.Sync-Data-List", dataList as Serializable)
            }

            // From Android O a service started this way must call startForeground soon after,
            // which showSyncNotification does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                activity?.startForegroundService(intent)
            else
                activity?.startService(intent)
        }
    }
}
