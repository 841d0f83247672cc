/*
 * Robolectric tests of the back press on the main screen. Yes in the quit dialog must finish the
 * app and leave the exit flag cleared, while No must keep the app running. On the launch that
 * shows the interstitial, the first back closes the ad and only the second one opens the dialog.
 */
package com.daltatia.saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DialogWithBannerTest {

    /** The ad stand-in lives as long as the test JVM: an interstitial that an earlier test opened is closed first. */
    @Before
    public void closeEarlierInterstitial() {
        Chartboost.sharedChartboost().onBackPressed();
    }

    /** Presses back on the app and gives the quit dialog that opened, or null. */
    private static Activity back(ActivityController<? extends Activity> main) {
        main.get().onBackPressed();
        ActivityController<? extends Activity> dialog = Phone.startNextActivity();
        if (dialog == null) {
            return null;
        }
        // The main activity is paused as it would be under a real activity on top, so the later
        // resume runs MainActivity's resume checks.
        main.pause();
        assertEquals(DialogWithBanner.class, dialog.get().getClass());
        return dialog.get();
    }

    /** Launches the app, presses back, answers the quit dialog with the button, and returns to the app. */
    private static Activity answer(int button) {
        ActivityController<? extends Activity> main = Phone.launch();
        Activity dialog = back(main);
        dialog.findViewById(button).performClick();
        assertTrue(dialog.isFinishing());
        // MainActivity reads the exit flag on resume, so the assertions on finishing only hold
        // after this call.
        main.resume();
        return main.get();
    }

    @Test
    public void yesEndsTheApp() {
        assertTrue(answer(R.id.btn_yes).isFinishing());
        assertFalse(AppConf.exit);
    }

    @Test
    public void noKeepsTheApp() {
        assertFalse(answer(R.id.btn_no).isFinishing());
    }

    @Test
    public void interstitialOfThirdLaunchTakesFirstBack() {
        ActivityController<? extends Activity> main = null;
        for (int launch = 1; launch <= 3; launch++) {
            main = Phone.launch();
            assertEquals("launch " + launch, launch == 3 ? 1 : 0,
                    Collections.frequency(Phone.logs("Chartboost"), "showInterstitial"));
        }
        // On the third launch the open interstitial takes the first back, so no dialog starts; the
        // next back then opens it.
        assertNull(back(main));
        assertNotNull(back(main));
    }
}
