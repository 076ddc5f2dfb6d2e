package com.gmail.junichi.takuhaichecker;

import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class TCK_Notification extends AppCompatActivity {

    /**
     * Both parameters are ignored; the call only clears the existing notification.
     */
    public void addNotification(String SerchNo, String smessage) {
        clearNotification();
    }

    /**
     * Cancels the notification whose id is the integer value of R.string.app_name.
     */
    public void clearNotification(){
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //Notificationを取り消す
        notificationManager.cancel(R.string.app_name);
    }
}
