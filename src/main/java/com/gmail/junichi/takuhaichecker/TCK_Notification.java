/*
 * Posts and clears the app's status notification on the "default" channel, which TCK_Service
 * creates. Both methods use R.string.app_name as the notification id, so a new post replaces the
 * previous one and cancel removes it.
 */
package com.gmail.junichi.takuhaichecker;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class TCK_Notification extends AppCompatActivity {

    /**
     * Clears the existing notification, then posts one with the number and its new status.
     */
    public void addNotification(String SerchNo, String smessage) {
        clearNotification();
        Context context = getApplicationContext();
        // setAutoCancel removes the notification when it is tapped. No content intent is set, so
        // the tap opens nothing.
        Notification notification = new Notification.Builder(context, "default")
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.notification)
                .setContentText(SerchNo + " " + smessage)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(R.string.app_name, notification);
    }

    public void clearNotification(){
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //Notificationを取り消す
        notificationManager.cancel(R.string.app_name);
    }
}
