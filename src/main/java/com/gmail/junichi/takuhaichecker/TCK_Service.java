/*
 * Runs as a foreground service that calls MainActivity's bgRefrash every twenty minutes.
 * onStartCommand creates the "default" notification channel and shows a notification with id 1
 * that opens MainActivity when tapped. It then starts a Timer whose task calls
 * MainActivity.getInstance().bgRefrash(). onDestroy cancels that timer, so no refresh is scheduled
 * after the service stops.
 */
package com.gmail.junichi.takuhaichecker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class TCK_Service extends Service {

    /**
     * Refresh period in minutes. onStartCommand converts it to milliseconds.
     */
    long IntervalDefaultTime = 20;
    /**
     * Period in milliseconds passed to the Timer. The initial 500 is replaced before any
     * scheduling.
     */
    long IntervalTime = 500;

    Timer mTimer = null;
    Handler mHandler = new Handler();
    private TimerTask updateTask;

    public void onCreate() {
        super.onCreate();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        //RequestCode
        int requestCode = intent.getIntExtra("REQUEST_CODE", 0);

        // NotificationManager Channel Notification Create
        Context context = getApplicationContext();
        String lNotificationChannel = context.getString(R.string.app_name);
        // Tapping the notification opens the main screen. FLAG_UPDATE_CURRENT replaces an existing
        // PendingIntent that has the same requestCode; Android 12 and later require FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Creating a channel whose id already exists does not add a second one, so repeated starts
        // reuse the same "default" channel that TCK_Notification posts to.
        NotificationChannel mChannel = new NotificationChannel("default", lNotificationChannel, importance);
        // If the manager is unavailable, no foreground notification is shown and no timer starts.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(context, "default")
                    .setContentTitle(lNotificationChannel)
                    .setSmallIcon(R.drawable.notification)
                    .setContentText("バックグラウンド更新ON")
                    .setAutoCancel(true) // TAPで 通知解除
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .build();
            startForeground( 1, notification);

            // IntervalDefaultTime 分ごとにバックグラウンド更新
            // 20 * 60000 = 1,200,000 ms, that is, 20 minutes.
            IntervalTime = IntervalDefaultTime * 60000;
            if (mTimer != null) mTimer.cancel(); // a second start replaces the running timer
            mTimer  = new Timer("TakuhaibinChecker");
            updateTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the main thread.
                    // MainActivity.getInstance() must be non-null whenever it fires.
                    MainActivity.getInstance().bgRefrash();
                }
            };
            // The first run comes one full interval (20 minutes) after start, then repeats every
            // 20 minutes.
            mTimer.schedule(updateTask, IntervalTime, IntervalTime);

        }


        // If the process is killed, the system restarts the service and redelivers the last
        // intent. onStartCommand then runs again and rebuilds the timer.
        return Service.START_REDELIVER_INTENT;
    }

    public void onDestroy() {
        // Cancelling the timer ends its thread, so bgRefrash is no longer called once the service
        // is gone.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
        stopSelf();
    }


    public IBinder onBind(Intent intent) {
        return null;
    }

}
