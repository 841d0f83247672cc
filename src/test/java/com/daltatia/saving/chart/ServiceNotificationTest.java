/*
 * Drives ServiceNotification through battery broadcasts and checks both its notification and the
 * file it records to, before and after the service is destroyed.
 */
package com.daltatia.saving.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import com.daltatia.saving.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceNotificationTest {

    /**
     * Returns only the levels, in file order, read from the same file that the chart reads.
     */
    static List<Long> recordedLevels() {
        List<Long> levels = new ArrayList<Long>();
        for (long[] record : ServiceNotification.records(Phone.app())) {
            levels.add(record[1]);
        }
        return levels;
    }

    @Test
    public void notificationShowsEachNewLevelUntilStopped() {
        Phone.launch();
        ServiceController<? extends Service> service = Phone.startNextService();
        Phone.battery(80);
        Phone.battery(60);
        // The repeated 60 must add no record.
        Phone.battery(60);

        NotificationManager manager = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(ServiceNotification.NOTIFICATION_ID);
        // The notification's text is the latest level followed by a percent sign.
        assertEquals("60%", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of(80L, 60L), recordedLevels());

        service.destroy();
        // After destroy the receiver is gone, so 40 is neither recorded nor shown, and the
        // notification has been cancelled.
        Phone.battery(40);
        assertNull(shadowOf(manager).getNotification(ServiceNotification.NOTIFICATION_ID));
        assertEquals(List.of(80L, 60L), recordedLevels());
    }
}
