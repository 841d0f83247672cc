/*
 * Builds the settings screen in code rather than from XML: a single switch, stored in the default
 * shared preferences under the key notificationCharge.
 */
package com.daltatia.saving;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

/**
 * The settings: the "notificationCharge" switch, read by MainActivity on every resume to start or
 * stop the charge notification.
 */
public class PreferencesScreen extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        SwitchPreference notificationCharge = new SwitchPreference(this);
        notificationCharge.setKey("notificationCharge");
        notificationCharge.setTitle(R.string.batteryService);
        // With nothing stored the switch reads as on, so the charge notification runs from the
        // first launch; PreferencesScreenTest's first click turns it off.
        notificationCharge.setDefaultValue(true);
        screen.addPreference(notificationCharge);
        setPreferenceScreen(screen);
    }
}
