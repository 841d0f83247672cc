/*
 * Native graphics mode makes views draw real pixels, so the saved picture shows the actual screen.
 * All queued services run before any level is sent, so ServiceNotification is listening when the
 * levels arrive and records them.
 */
package com.daltatia.saving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the phone: launches the app's launcher activity, runs the
 * services it starts, sends the battery levels of -Dlevel (one, or several with commas), turns to
 * the page of -Dpage (0 to 2, or "chart" for the chart button), prints the texts on the screen
 * and writes it to target/screen.png. Not run by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity shown = Phone.launch().get();
        // The loop is needed because each call runs only one queued service.
        while (Phone.startNextService() != null) {
            // every service that the app started runs
        }
        // -Dlevel=80,60 sends 80 and then 60, so the notification and the chart get two levels;
        // spaces around the numbers are trimmed.
        for (String level : System.getProperty("level", "45").split(",")) {
            Phone.battery(Integer.parseInt(level.trim()));
        }
        String page = System.getProperty("page", "0");
        if (page.equals("chart")) {
            shown.findViewById(R.id.imageViewChart).performClick();
            // The chart opens as a new activity, so that activity becomes the screen to capture.
            shown = Phone.startNextActivity().get();
        } else {
            // false turns the page without the scroll animation, so the picture shows the page at
            // rest.
            MainActivity.viewPager.setCurrentItem(Integer.parseInt(page), false);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View screen = shown.getWindow().getDecorView();
        print(screen);
        // The bitmap has the window's size, so the PNG matches the screen; the quality value 100
        // has no effect for PNG.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static void print(View view) {
        // Only text views with some part on screen are printed, so pager pages that are off screen
        // are skipped.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
