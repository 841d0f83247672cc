/*
 * Checks that turning the notification switch off and then on again in settings stops
 * ServiceNotification and then restarts it, each time the main activity resumes.
 */
package com.daltatia.saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceActivity;

import com.daltatia.saving.chart.ServiceNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreferencesScreenTest {

    @Test
    public void switchStopsAndStartsTheServiceOnReturn() {
        ActivityController<? extends Activity> main = Phone.launch();
        assertEquals(ServiceNotification.class.getName(),
                shadowOf(Phone.app()).getNextStartedService().getComponent().getClassName());

        main.get().findViewById(R.id.imageViewPreferences).performClick();
        PreferenceActivity settings = (PreferenceActivity) Phone.startNextActivity().get();
        // Pausing and then resuming main stands in for returning from settings, which is when the
        // switch is read.
        main.pause();
        // Item 0 is the only preference, the switch, and a click toggles it.
        shadowOf(settings.getListView()).performItemClick(0);
        main.resume();
        assertEquals(ServiceNotification.class.getName(),
                shadowOf(Phone.app()).getNextStoppedService().getComponent().getClassName());
        // No start comes with the stop, so resuming with the switch off only stops the service.
        assertNull(shadowOf(Phone.app()).getNextStartedService());

        main.pause();
        shadowOf(settings.getListView()).performItemClick(0);
        main.resume();
        assertEquals(ServiceNotification.class.getName(),
                shadowOf(Phone.app()).getNextStartedService().getComponent().getClassName());
    }
}
