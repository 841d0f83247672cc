/*
 * Stands in for the device in the tests and in Start. Every start goes through a Robolectric
 * controller built from the intent's component class. The activities and services that the app
 * asked Android to start are taken, one per call, from Robolectric's queues of started intents.
 * battery sends the sticky broadcast and drains the main looper, and logs reads back what the
 * logging stubs wrote.
 */
package com.daltatia.saving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part for the tests and the start: it launches the app as the launcher does, sends
 * the battery broadcast and brings up the activities and services that the app asks for.
 */
public final class Phone {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent launchIntent() {
        // This is the manifest's launcher intent, so the tests start whichever activity the
        // manifest marks as the launcher.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    public static ActivityController<? extends Activity> launch() {
        return start(launchIntent());
    }

    public static ActivityController<? extends Activity> start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the activity comes back
        // shown and resumed.
        return Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup();
    }

    /** Brings up the next activity that the app started, or gives null when it started none. */
    public static ActivityController<? extends Activity> startNextActivity() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Each call takes one intent off the queue, so calling until null drains it, as Start does
        // for services.
        return intent == null ? null : start(intent);
    }

    /** Runs the next service that the app started, or gives null when it started none. */
    public static ServiceController<? extends Service> startNextService() {
        Intent intent = shadowOf(app()).getNextStartedService();
        return intent == null ? null
                : Robolectric.buildService(classOf(intent).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    /** The battery broadcast, sticky as on a device. */
    public static void battery(int level) {
        // The broadcast is sticky so that a receiver registered later, such as a service started
        // after this, still gets the level.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        // Broadcasts are delivered on the main looper, so without idling no receiver would have
        // run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view that shows the text. */
    public static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows the text.
        found.get(0).performClick();
    }

    /** The messages that a stand-in logged under its tag. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // The intent needs an explicit component, whose class is then loaded by name.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
