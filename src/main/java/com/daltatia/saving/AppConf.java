/*
 * Constant settings for the outside services that MainActivity starts, plus one mutable static
 * flag shared by the quit dialog and MainActivity. The tests read moreAppsUrl and exit to check
 * what the app did.
 */
package com.daltatia.saving;

/**
 * The keys of the outside services that MainActivity starts, and the flag that the quit dialog
 * sets. The real service keys are not part of this source; the stand-ins in stubs/ take any value.
 */
public class AppConf {
    public static final String flurryId = "";
    public static final String ChartBoostAppId = "";
    public static final String ChartBoostSignature = "";
    /** The interstitial shows on every third launch. */
    public static final int ChartBoostStartDelay = 3;
    public static final String PushWooshAppId = "";
    public static final String PushWooshSenderId = "";
    public static final String MatAdvertiserId = "";
    public static final String MatAppKey = "";
    /**
     * The More apps menu item opens this as a view intent, as moreAppsOpensViewIntent checks.
     */
    public static final String moreAppsUrl = "market://search?q=com.daltatia";

    /** Set by the quit dialog's Yes; MainActivity clears it and finishes on its next resume. */
    public static boolean exit = false;
}
