/*
 * Signature and delegate go unused, and showInterstitial only sets a flag, where Chartboost
 * fetches and shows an ad.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad service, which can't be had here: it shows no ad and logs what
 * the app asks of it. An interstitial counts as open from showInterstitial until the next back
 * press, which it takes.
 */
public class Chartboost {

    private static final String TAG = "Chartboost";
    private static Chartboost shared;

    private boolean interstitialOpen;

    public static Chartboost sharedChartboost() {
        if (shared == null) {
            shared = new Chartboost();
        }
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
        Log.i(TAG, "onCreate " + appId);
    }

    public void startSession() {
        Log.i(TAG, "startSession");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void showInterstitial() {
        interstitialOpen = true;
        Log.i(TAG, "showInterstitial");
    }

    /** Closes an open interstitial and says true; says false when none is open. */
    public boolean onBackPressed() {
        boolean closed = interstitialOpen;
        interstitialOpen = false;
        if (closed) {
            Log.i(TAG, "interstitial closed");
        }
        return closed;
    }
}
