/*
 * Context and sender id go unused, unlike in Pushwoosh.
 */
package com.arellomobile.android.push;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pushwoosh push service, which can't be had here: it registers nowhere and logs
 * the app's registration. Pushes reach the app only as intent extras.
 */
public class PushManager {

    private static final String TAG = "PushManager";

    private final String appId;

    public PushManager(Context context, String appId, String senderId) {
        this.appId = appId;
    }

    public void onStartup(Context context) {
        Log.i(TAG, "onStartup " + appId);
    }
}
