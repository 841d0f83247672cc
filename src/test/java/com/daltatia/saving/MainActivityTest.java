/*
 * Robolectric tests of MainActivity as the launcher starts it. They cover its pager of three
 * pages, the readouts and estimates at battery level 45, the Prev and Next buttons, the menu, the
 * schedule of the rate prompt, and the outside services. The services are checked through the
 * lines that the logging stubs write, and the activities and intents through Phone.
 */
package com.daltatia.saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Compares images by the resource id that Robolectric records for each drawable, since the
        // drawables themselves cannot be compared.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void opensThreePagesWithoutTitle() {
        Activity main = Phone.launch().get();
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The pager is read through the static field MainActivity.viewPager rather than looked up
        // in the activity.
        assertEquals(3, MainActivity.viewPager.getAdapter().getCount());
        // The pager is the content view itself, not a view inside a layout.
        assertEquals(MainActivity.viewPager, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void mainPageShowsLevelAndUsage() {
        Activity main = Phone.launch().get();
        // Sends a sticky level-45 broadcast and runs the main looper, so the receiver has updated
        // the views before the checks.
        Phone.battery(45);
        assertEquals("45%", text(main, R.id.tvPercent));
        assertEquals(R.drawable.percent45, image(main, R.id.ivProgressBar));
        // At 45% the four usage readouts show 21, 40, 10 and 21 percent, and the icons are the
        // resources named 20, 40, 10 and 20.
        assertEquals("21%", text(main, R.id.textViewBatteryYellow));
        assertEquals("40%", text(main, R.id.TextViewBatteryRed));
        assertEquals("10%", text(main, R.id.textViewBatteryBlue));
        assertEquals("21%", text(main, R.id.textViewBatteryGreen));
        assertEquals(R.drawable.pd_yellow_20, image(main, R.id.ivBatteryYellow));
        assertEquals(R.drawable.pd_red_40, image(main, R.id.ivBatteryRed));
        assertEquals(R.drawable.pd_blue_10, image(main, R.id.ivBatteryBlue));
        assertEquals(R.drawable.pd_green_20, image(main, R.id.ivBatteryGreen));
    }

    @Test
    public void calculatorsShowEstimatesForLevel() {
        Activity main = Phone.launch().get();
        Phone.battery(45);
        MainActivity.viewPager.setCurrentItem(1);
        // Estimates are shown as hours : minutes, so 02 : 39 is 159 minutes, the same as
        // EstimateAlgorithm.runtime(45, 355) in EstimateAlgorithmTest.
        assertEquals("02 : 39", text(main, R.id.tvGroup1Tab1));
        assertEquals("06 : 18", text(main, R.id.tvGroup9Tab1));
        assertEquals("02 : 15", text(main, R.id.tvGroup12Tab2));
    }

    @Test
    public void nextAndPrevStepThroughPagesAndStopAtEnds() {
        Activity main = Phone.launch().get();
        ViewPager pager = MainActivity.viewPager;
        // Next on the last page stays at page 2, and Prev on the first page stays at page 0.
        for (int expected : new int[] {1, 2, 2}) {
            Phone.click(main, "Next");
            assertEquals(expected, pager.getCurrentItem());
        }
        for (int expected : new int[] {1, 0, 0}) {
            Phone.click(main, "Prev");
            assertEquals(expected, pager.getCurrentItem());
        }
    }

    @Test
    public void moreAppsOpensViewIntent() {
        Activity main = Phone.launch().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_more_apps));
        // Robolectric records the started intent instead of opening another app.
        Intent started = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(AppConf.moreAppsUrl, started.getDataString());
    }

    /** Launches the app and gives the rate prompt that the launch showed, or null. */
    private static AlertDialog launchForPrompt() {
        // Robolectric keeps the latest dialog across launches, so if it is unchanged after the
        // launch, this launch showed none.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Phone.launch();
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        return after == before ? null : after;
    }

    @Test
    public void ratePromptComesOnLaunchesTwoAndSix() {
        for (int launch = 1; launch <= 7; launch++) {
            AlertDialog prompt = launchForPrompt();
            // When the prompt is answered with the negative button every time, it appears only on
            // launches two and six.
            assertEquals("launch " + launch, launch == 2 || launch == 6, prompt != null);
            if (prompt != null) {
                prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
        }
    }

    @Test
    public void rateOpensStoreAndEndsPrompts() {
        launchForPrompt();
        launchForPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through a handler message, so idling the main looper
        // runs the click before the store intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.daltatia.saving", store.getDataString());
        // After rating, launches three to six show no prompt, including launch six, which would
        // otherwise prompt.
        for (int launch = 3; launch <= 6; launch++) {
            assertNull("launch " + launch, launchForPrompt());
        }
    }

    @Test
    public void analyticsTrackingAndPushFollowTheLifecycle() {
        ActivityController<? extends Activity> main = Phone.launch();
        // The stubs log through android.util.Log, which Robolectric captures, so each logged line
        // stands for one call into the stub.
        assertEquals(1, Phone.logs("MobileAppTracker").size());
        assertEquals(1, Phone.logs("PushManager").size());
        assertTrue(Phone.logs("FlurryAgent").get(0).startsWith("onStartSession"));
        main.pause().stop();
        // Pausing and stopping ends the Flurry session once and does not start a second one.
        assertEquals(List.of(Phone.logs("FlurryAgent").get(0), "onEndSession"), Phone.logs("FlurryAgent"));
    }

    @Test
    public void pushMessageShowsAndKeysGoInOrder() {
        // An activity started with a push extra shows the message in a toast.
        ActivityController<? extends Activity> main = Phone.start(Phone.launchIntent().putExtra("PUSH_RECEIVE_EVENT", "hello"));
        assertEquals("push message is hello", ShadowToast.getTextOfLatestToast());
        // Both intents carry UNREGISTER_ERROR_EVENT, yet the toasts are for the register keys, so
        // a register key wins when both kinds are present.
        main.newIntent(new Intent().putExtra("UNREGISTER_ERROR_EVENT", "").putExtra("REGISTER_EVENT", ""));
        assertEquals("register", ShadowToast.getTextOfLatestToast());
        main.newIntent(new Intent().putExtra("UNREGISTER_ERROR_EVENT", "").putExtra("REGISTER_ERROR_EVENT", ""));
        assertEquals("register error", ShadowToast.getTextOfLatestToast());
    }
}
