/*
 * Keeps only advertiserId for logging; key and both flags are ignored, unlike the real tracker.
 */
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MobileAppTracker install-tracking service, which can't be had here: it sends
 * nothing and logs the installs that the app reports.
 */
public class MobileAppTracker {

    private static final String TAG = "MobileAppTracker";

    private final String advertiserId;

    public MobileAppTracker(Context context, String advertiserId, String key, boolean firstOption, boolean secondOption) {
        this.advertiserId = advertiserId;
    }

    public void trackInstall() {
        Log.i(TAG, "trackInstall " + advertiserId);
    }
}
