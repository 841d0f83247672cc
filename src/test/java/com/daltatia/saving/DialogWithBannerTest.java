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
import org.robolectric.shadows.ShadowLog;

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
        main.pause();
        assertEquals(DialogWithBanner.class, dialog.get().getClass());
        return dialog.get();
    }

    @Test
    public void yesEndsTheApp() {
        ActivityController<? extends Activity> main = Phone.launch();
        Activity dialog = back(main);
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(dialog.isFinishing());
        main.resume();
        assertTrue(main.get().isFinishing());
        assertFalse(AppConf.exit);
    }

    @Test
    public void noKeepsTheApp() {
        ActivityController<? extends Activity> main = Phone.launch();
        Activity dialog = back(main);
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(dialog.isFinishing());
        main.resume();
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void interstitialOfThirdLaunchTakesFirstBack() {
        ActivityController<? extends Activity> main = null;
        for (int launch = 1; launch <= 3; launch++) {
            main = Phone.launch();
            assertEquals("launch " + launch, launch == 3 ? 1 : 0,
                    ShadowLog.getLogsForTag("Chartboost").stream().filter(item -> item.msg.equals("showInterstitial")).count());
        }
        assertNull(back(main));
        assertNotNull(back(main));
    }
}
