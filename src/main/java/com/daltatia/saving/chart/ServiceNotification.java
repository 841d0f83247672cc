/*
 * Runs as a started service that listens for the battery broadcast from onCreate until onDestroy.
 * Each broadcast whose level differs from the last one is appended to a private file and replaces
 * the single ongoing notification. The static methods record and records share the file's format
 * of one "time level" line per record, so ChartActivity and the tests can read it back without the
 * service running. Stopping the service unregisters the listener and removes the notification.
 */
package com.daltatia.saving.chart;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.daltatia.saving.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * While it runs, shows the charge level in a notification and records each new level with its
 * time in a private file, for ChartActivity.
 */
public class ServiceNotification extends Service {

    private static final String RECORDS = "levels";
    static final int NOTIFICATION_ID = 1;

    /**
     * It starts at -1 so that the first broadcast is recorded, including one with no level extra,
     * which reads as 0.
     */
    private int lastLevel = -1;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            // Repeated levels are dropped: the sequence 80, 60, 60 leaves the records 80 and 60,
            // as ServiceNotificationTest checks.
            if (level == lastLevel) {
                return;
            }
            lastLevel = level;
            record(context, System.currentTimeMillis(), level);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(level + "%")
                    .setOngoing(true)
                    .build();
            // The same id is used every time, so each new level replaces the one notification
            // instead of adding another.
            notificationManager().notify(NOTIFICATION_ID, notification);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The battery broadcast is sticky, so registering delivers the current level at once if
        // one has already been sent.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the cancel, so no later broadcast can post the
        // notification again; ServiceNotificationTest sends 40 after destroy and expects neither a
        // notification nor a new record.
        unregisterReceiver(batteryReceiver);
        notificationManager().cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /** Appends one record, "time level", to the private file. */
    static void record(Context context, long time, int level) {
        try {
            // MODE_APPEND keeps the records of earlier days, so the file only grows and
            // ChartActivity has to filter it by day.
            Writer writer = new OutputStreamWriter(context.openFileOutput(RECORDS, Context.MODE_APPEND));
            writer.write(time + " " + level + "\n");
            writer.close();
        } catch (IOException e) {
            Log.e("ServiceNotification", "cannot record the level", e);
        }
    }

    /** Every record as {time, level}, in the order recorded. */
    static List<long[]> records(Context context) {
        List<long[]> records = new ArrayList<long[]>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(RECORDS)));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split(" ");
                // Both fields are read back as long, although the level was written from an int.
                records.add(new long[] {Long.parseLong(fields[0]), Long.parseLong(fields[1])});
            }
            reader.close();
        } catch (FileNotFoundException e) {
            // nothing recorded yet
        } catch (IOException e) {
            Log.e("ServiceNotification", "cannot read the levels", e);
        }
        return records;
    }
}
