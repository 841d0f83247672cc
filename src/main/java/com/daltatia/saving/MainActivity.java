/*
 * Runs the app's main screen: a three-page ViewPager whose first page shows the charge level and
 * four coloured usage bars, and whose other two pages list estimated run times for 21 phone
 * activities. A BroadcastReceiver registered for ACTION_BATTERY_CHANGED does all of the updating.
 * It stores the level in a static field and uses it to index 101-entry drawable tables. It also
 * passes the level, paired with each per-activity constant, to EstimateAlgorithm and writes the
 * results into views that onCreate looked up. onCreate must therefore wire every view before the
 * first broadcast is handled, and the Chartboost instance it creates is later used by onStart,
 * onStop and onBackPressed. Launch counters in the default SharedPreferences decide when an
 * interstitial or a rating prompt appears, and onResume starts or stops ServiceNotification from a
 * preference.
 */
package com.daltatia.saving;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.arellomobile.android.push.PushManager;
import com.daltatia.saving.chart.ChartActivity;
import com.daltatia.saving.chart.ServiceNotification;
import com.daltatia.saving.estimate.EstimateAlgorithm;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.mobileapptracker.MobileAppTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are kept in fields because the battery receiver, not onCreate, fills them; every access in
 * this class happens on the main thread, from lifecycle callbacks, click handlers or the receiver,
 * so no locking is used.
 */
public class MainActivity extends Activity {

    /**
     * Per-activity second arguments to EstimateAlgorithm.runtime, each paired with the current
     * level in the receiver; each constant feeds exactly one row on the calculator pages, so
     * changing one changes only that row. They are static but not final, so a change made through
     * any instance affects all of them.
     */
    private static int voipSpeakWiFi        = 355;
    private static int voipSpeakMob         = 310;
    private static int videoChat            = 120;
    private static int photography          = 260;
    private static int videoRecording       = 150;
    private static int radioOnlineWifi      = 690;
    private static int radioOnlineMob       = 460;
    private static int voiceRecording       = 780;
    private static int chargingTimeAc       = 200;
    private static int chargingTimeUsb      = 120;
    private static int d2Game               = 150;
    private static int d3Game               = 90;
    private static int reading              = 500;
    private static int gpsNavigation        = 75;
    private static int flashLight           = 150;
    private static int music                = 840;
    private static int video                = 480;
    private static int internetWifi         = 480;
    private static int internetMob          = 220;
    private static int talk2G               = 520;
    private static int talk3G               = 300;

    /**
     * Usage-bar percentages recomputed from level on every broadcast; each one serves both as an
     * index into its coloured drawable table and as that bar's text label.
     */
    private int resUseMusic;
    private int resUseDisplay;
    private int resUseStandby;
    private int resUseNetwork;
    /**
     * Public and static so code with no reference to this activity can reach the pager; each
     * onCreate replaces it, so it points at the pager of the most recently created instance.
     */
    public static ViewPager viewPager;
    /**
     * Assigned in cb() during onCreate; onStart, onStop and onBackPressed dereference it, which
     * works because Android always calls onCreate before them.
     */
    private Chartboost cb;

    /**
     * tvTitleCalc is assigned twice in onCreate, so after it returns the field refers to the title
     * on the third page.
     */
    private TextView tvTitle;
    private TextView percent;
    private TextView tvMusic;
    private TextView tvTitleCalc;

    /**
     * Last charge level read from the broadcast's "level" extra (0 when the extra is absent). It
     * is static and package-visible, so it outlives this instance and other classes in the package
     * can read it. It is also used directly as an index into imagesPercent, so it must lie in
     * 0..100.
     */
    static int level;

    /**
     * Calculator rows: Group1 to Group6 live on the calculation_battery page and Group7 to Group12
     * on calculation_battery2; each receives one "hours : minutes" string per broadcast.
     */
    private TextView tvGroup1Tab1;
    private TextView tvGroup1Tab2;
    private TextView tvGroup2Tab1;
    private TextView tvGroup2Tab2;
    private TextView tvGroup2Tab3;
    private TextView tvGroup3Tab1;
    private TextView tvGroup3Tab2;
    private TextView tvGroup4Tab1;
    private TextView tvGroup5Tab1;
    private TextView tvGroup5Tab2;
    private TextView tvGroup6Tab1;
    private TextView tvGroup6Tab2;
    private TextView tvGroup7Tab1;
    private TextView tvGroup7Tab2;
    private TextView tvGroup8Tab1;
    private TextView tvGroup9Tab1;
    private TextView tvGroup10Tab1;
    private TextView tvGroup11Tab1;
    private TextView tvGroup11Tab2;
    private TextView tvGroup12Tab1;
    private TextView tvGroup12Tab2;


    /**
     * These four labels are only given a font and size in onCreate; nothing in this class sets
     * their text.
     */
    private TextView tvNetwork;
    private TextView tvStandby;
    private TextView tvDisplay;

    /**
     * Labels beside the usage bars: yellow shows resUseMusic, red resUseDisplay, blue
     * resUseStandby and green resUseNetwork, each followed by "%".
     */
    private TextView tvBatteryGreen;
    private TextView tvBatteryRed;
    private TextView tvBatteryYellow;
    private TextView tvBatteryBlue;

    /**
     * Main charge gauge; the receiver sets it to imagesPercent[level].
     */
    private ImageView progressBar;
    private ImageView ivBatteryYellow;
    private ImageView ivBatteryRed;
    private ImageView ivBatteryBlue;
    private ImageView ivBatteryGreen;


    /**
     * 101 entries, so the index is the level itself from 0 to 100. The steps are uneven: index 0
     * is percent0, indices 1 to 8 show percent5, 9 to 14 show percent10, and 50 to 54 show
     * percent50, so a level of 52 shows the 50 image. Only index 100 shows percent100.
     */
    int[] imagesPercent = {

            R.drawable.percent0, R.drawable.percent5, R.drawable.percent5, R.drawable.percent5, R.drawable.percent5, R.drawable.percent5, R.drawable.percent5, R.drawable.percent5, R.drawable.percent5,
            R.drawable.percent10, R.drawable.percent10, R.drawable.percent10, R.drawable.percent10, R.drawable.percent10, R.drawable.percent10,
            R.drawable.percent15, R.drawable.percent15, R.drawable.percent15, R.drawable.percent15,
            R.drawable.percent20, R.drawable.percent20, R.drawable.percent20, R.drawable.percent20, R.drawable.percent20,
            R.drawable.percent25, R.drawable.percent25, R.drawable.percent25, R.drawable.percent25,R.drawable.percent30,
            R.drawable.percent30, R.drawable.percent30, R.drawable.percent30, R.drawable.percent30, R.drawable.percent30,
            R.drawable.percent35, R.drawable.percent35, R.drawable.percent35, R.drawable.percent35, R.drawable.percent35, R.drawable.percent35,
            R.drawable.percent40, R.drawable.percent40, R.drawable.percent40, R.drawable.percent40, R.drawable.percent40,
            R.drawable.percent45, R.drawable.percent45, R.drawable.percent45, R.drawable.percent45, R.drawable.percent45,
            R.drawable.percent50, R.drawable.percent50, R.drawable.percent50, R.drawable.percent50, R.drawable.percent50,
            R.drawable.percent55,R.drawable.percent55, R.drawable.percent55, R.drawable.percent55, R.drawable.percent55,
            R.drawable.percent60, R.drawable.percent60, R.drawable.percent60, R.drawable.percent60, R.drawable.percent60,
            R.drawable.percent65, R.drawable.percent65, R.drawable.percent65, R.drawable.percent65, R.drawable.percent65,
            R.drawable.percent70, R.drawable.percent70, R.drawable.percent70, R.drawable.percent70, R.drawable.percent70,
            R.drawable.percent75, R.drawable.percent75, R.drawable.percent75, R.drawable.percent75, R.drawable.percent75,
            R.drawable.percent80, R.drawable.percent80, R.drawable.percent80, R.drawable.percent80, R.drawable.percent80,
            R.drawable.percent85, R.drawable.percent85, R.drawable.percent85, R.drawable.percent85, R.drawable.percent85,
            R.drawable.percent90, R.drawable.percent90, R.drawable.percent90, R.drawable.percent90, R.drawable.percent90,
            R.drawable.percent95, R.drawable.percent95, R.drawable.percent95, R.drawable.percent95, R.drawable.percent95, R.drawable.percent100

    };


    /**
     * Same 101-slot layout as imagesPercent, except that index 0 is already pd_blue_5. It is
     * indexed by resUseStandby, which only spans 10..11, and both of those slots hold pd_blue_10.
     */
    int[] imagesPercentBatteryStandby = {

            R.drawable.pd_blue_5, R.drawable.pd_blue_5, R.drawable.pd_blue_5, R.drawable.pd_blue_5, R.drawable.pd_blue_5, R.drawable.pd_blue_5, R.drawable.pd_blue_5, R.drawable.pd_blue_5, R.drawable.pd_blue_5,
            R.drawable.pd_blue_10, R.drawable.pd_blue_10, R.drawable.pd_blue_10, R.drawable.pd_blue_10, R.drawable.pd_blue_10, R.drawable.pd_blue_10,
            R.drawable.pd_blue_15, R.drawable.pd_blue_15, R.drawable.pd_blue_15, R.drawable.pd_blue_15,
            R.drawable.pd_blue_20, R.drawable.pd_blue_20, R.drawable.pd_blue_20, R.drawable.pd_blue_20, R.drawable.pd_blue_20,
            R.drawable.pd_blue_25, R.drawable.pd_blue_25, R.drawable.pd_blue_25, R.drawable.pd_blue_25,R.drawable.pd_blue_30,
            R.drawable.pd_blue_30, R.drawable.pd_blue_30, R.drawable.pd_blue_30, R.drawable.pd_blue_30, R.drawable.pd_blue_30,
            R.drawable.pd_blue_35, R.drawable.pd_blue_35, R.drawable.pd_blue_35, R.drawable.pd_blue_35, R.drawable.pd_blue_35, R.drawable.pd_blue_35,
            R.drawable.pd_blue_40, R.drawable.pd_blue_40, R.drawable.pd_blue_40, R.drawable.pd_blue_40, R.drawable.pd_blue_40,
            R.drawable.pd_blue_45, R.drawable.pd_blue_45, R.drawable.pd_blue_45, R.drawable.pd_blue_45, R.drawable.pd_blue_45,
            R.drawable.pd_blue_50, R.drawable.pd_blue_50, R.drawable.pd_blue_50, R.drawable.pd_blue_50, R.drawable.pd_blue_50,
            R.drawable.pd_blue_55,R.drawable.pd_blue_55, R.drawable.pd_blue_55, R.drawable.pd_blue_55, R.drawable.pd_blue_55,
            R.drawable.pd_blue_60, R.drawable.pd_blue_60, R.drawable.pd_blue_60, R.drawable.pd_blue_60, R.drawable.pd_blue_60,
            R.drawable.pd_blue_65, R.drawable.pd_blue_65, R.drawable.pd_blue_65, R.drawable.pd_blue_65, R.drawable.pd_blue_65,
            R.drawable.pd_blue_70, R.drawable.pd_blue_70, R.drawable.pd_blue_70, R.drawable.pd_blue_70, R.drawable.pd_blue_70,
            R.drawable.pd_blue_75, R.drawable.pd_blue_75, R.drawable.pd_blue_75, R.drawable.pd_blue_75, R.drawable.pd_blue_75,
            R.drawable.pd_blue_80, R.drawable.pd_blue_80, R.drawable.pd_blue_80, R.drawable.pd_blue_80, R.drawable.pd_blue_80,
            R.drawable.pd_blue_85, R.drawable.pd_blue_85, R.drawable.pd_blue_85, R.drawable.pd_blue_85, R.drawable.pd_blue_85,
            R.drawable.pd_blue_90, R.drawable.pd_blue_90, R.drawable.pd_blue_90, R.drawable.pd_blue_90, R.drawable.pd_blue_90,
            R.drawable.pd_blue_95, R.drawable.pd_blue_95, R.drawable.pd_blue_95, R.drawable.pd_blue_95, R.drawable.pd_blue_95, R.drawable.pd_blue_100

    };

    /**
     * Indexed by resUseMusic, which spans 20..23 for levels 0..100; slots 19 to 23 all hold
     * pd_yellow_20, so the yellow bar image stays at pd_yellow_20.
     */
    int[] imagesPercentBatteryMusic = {

            R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,  R.drawable.pd_yellow_5,
            R.drawable.pd_yellow_10, R.drawable.pd_yellow_10, R.drawable.pd_yellow_10, R.drawable.pd_yellow_10, R.drawable.pd_yellow_10, R.drawable.pd_yellow_10,
            R.drawable.pd_yellow_15, R.drawable.pd_yellow_15, R.drawable.pd_yellow_15, R.drawable.pd_yellow_15,
            R.drawable.pd_yellow_20, R.drawable.pd_yellow_20, R.drawable.pd_yellow_20, R.drawable.pd_yellow_20, R.drawable.pd_yellow_20,
            R.drawable.pd_yellow_25, R.drawable.pd_yellow_25, R.drawable.pd_yellow_25, R.drawable.pd_yellow_25,R.drawable.pd_yellow_30,
            R.drawable.pd_yellow_30, R.drawable.pd_yellow_30, R.drawable.pd_yellow_30, R.drawable.pd_yellow_30, R.drawable.pd_yellow_30,
            R.drawable.pd_yellow_35, R.drawable.pd_yellow_35, R.drawable.pd_yellow_35, R.drawable.pd_yellow_35, R.drawable.pd_yellow_35, R.drawable.pd_yellow_35,
            R.drawable.pd_yellow_40, R.drawable.pd_yellow_40, R.drawable.pd_yellow_40, R.drawable.pd_yellow_40, R.drawable.pd_yellow_40,
            R.drawable.pd_yellow_45, R.drawable.pd_yellow_45, R.drawable.pd_yellow_45, R.drawable.pd_yellow_45, R.drawable.pd_yellow_45,
            R.drawable.pd_yellow_50, R.drawable.pd_yellow_50, R.drawable.pd_yellow_50, R.drawable.pd_yellow_50, R.drawable.pd_yellow_50,
            R.drawable.pd_yellow_55, R.drawable.pd_yellow_55, R.drawable.pd_yellow_55,R.drawable.pd_yellow_55, R.drawable.pd_yellow_55,
            R.drawable.pd_yellow_60, R.drawable.pd_yellow_60, R.drawable.pd_yellow_60, R.drawable.pd_yellow_60, R.drawable.pd_yellow_60,
            R.drawable.pd_yellow_65, R.drawable.pd_yellow_65, R.drawable.pd_yellow_65, R.drawable.pd_yellow_65, R.drawable.pd_yellow_65,
            R.drawable.pd_yellow_70, R.drawable.pd_yellow_70, R.drawable.pd_yellow_70, R.drawable.pd_yellow_70, R.drawable.pd_yellow_70,
            R.drawable.pd_yellow_75, R.drawable.pd_yellow_75, R.drawable.pd_yellow_75, R.drawable.pd_yellow_75, R.drawable.pd_yellow_75,
            R.drawable.pd_yellow_80, R.drawable.pd_yellow_80, R.drawable.pd_yellow_80, R.drawable.pd_yellow_80, R.drawable.pd_yellow_80,
            R.drawable.pd_yellow_85, R.drawable.pd_yellow_85, R.drawable.pd_yellow_85, R.drawable.pd_yellow_85, R.drawable.pd_yellow_85,
            R.drawable.pd_yellow_90, R.drawable.pd_yellow_90, R.drawable.pd_yellow_90, R.drawable.pd_yellow_90, R.drawable.pd_yellow_90,
            R.drawable.pd_yellow_95, R.drawable.pd_yellow_95, R.drawable.pd_yellow_95, R.drawable.pd_yellow_95, R.drawable.pd_yellow_95, R.drawable.pd_yellow_100

    };

    /**
     * Indexed by resUseDisplay, which spans 40..42; slots 40 to 44 hold pd_red_40, so this table
     * only ever supplies that image.
     */
    int[] imagesPercentBatteryDisplay = {

            R.drawable.pd_red_5,  R.drawable.pd_red_5,  R.drawable.pd_red_5,  R.drawable.pd_red_5,  R.drawable.pd_red_5,  R.drawable.pd_red_5,  R.drawable.pd_red_5,  R.drawable.pd_red_5,  R.drawable.pd_red_5,
            R.drawable.pd_red_10, R.drawable.pd_red_10, R.drawable.pd_red_10, R.drawable.pd_red_10, R.drawable.pd_red_10, R.drawable.pd_red_10,
            R.drawable.pd_red_15, R.drawable.pd_red_15, R.drawable.pd_red_15, R.drawable.pd_red_15,
            R.drawable.pd_red_20, R.drawable.pd_red_20, R.drawable.pd_red_20, R.drawable.pd_red_20, R.drawable.pd_red_20,
            R.drawable.pd_red_25, R.drawable.pd_red_25, R.drawable.pd_red_25, R.drawable.pd_red_25,R.drawable.pd_red_30,
            R.drawable.pd_red_30, R.drawable.pd_red_30, R.drawable.pd_red_30, R.drawable.pd_red_30, R.drawable.pd_red_30,
            R.drawable.pd_red_35, R.drawable.pd_red_35, R.drawable.pd_red_35, R.drawable.pd_red_35, R.drawable.pd_red_35, R.drawable.pd_red_35,
            R.drawable.pd_red_40, R.drawable.pd_red_40, R.drawable.pd_red_40, R.drawable.pd_red_40, R.drawable.pd_red_40,
            R.drawable.pd_red_45, R.drawable.pd_red_45, R.drawable.pd_red_45, R.drawable.pd_red_45, R.drawable.pd_red_45,
            R.drawable.pd_red_50, R.drawable.pd_red_50, R.drawable.pd_red_50, R.drawable.pd_red_50, R.drawable.pd_red_50,
            R.drawable.pd_red_55, R.drawable.pd_red_55, R.drawable.pd_red_55,R.drawable.pd_red_55, R.drawable.pd_red_55,
            R.drawable.pd_red_60, R.drawable.pd_red_60, R.drawable.pd_red_60, R.drawable.pd_red_60, R.drawable.pd_red_60,
            R.drawable.pd_red_65, R.drawable.pd_red_65, R.drawable.pd_red_65, R.drawable.pd_red_65, R.drawable.pd_red_65,
            R.drawable.pd_red_70, R.drawable.pd_red_70, R.drawable.pd_red_70, R.drawable.pd_red_70, R.drawable.pd_red_70,
            R.drawable.pd_red_75, R.drawable.pd_red_75, R.drawable.pd_red_75, R.drawable.pd_red_75, R.drawable.pd_red_75,
            R.drawable.pd_red_80, R.drawable.pd_red_80, R.drawable.pd_red_80, R.drawable.pd_red_80, R.drawable.pd_red_80,
            R.drawable.pd_red_85, R.drawable.pd_red_85, R.drawable.pd_red_85, R.drawable.pd_red_85, R.drawable.pd_red_85,
            R.drawable.pd_red_90, R.drawable.pd_red_90, R.drawable.pd_red_90, R.drawable.pd_red_90, R.drawable.pd_red_90,
            R.drawable.pd_red_95, R.drawable.pd_red_95, R.drawable.pd_red_95, R.drawable.pd_red_95, R.drawable.pd_red_95, R.drawable.pd_red_100

    };

    /**
     * Indexed by resUseNetwork, which spans 20..24: levels below 100 land on pd_green_20, and
     * level 100 gives 4 + 20 = 24, which is pd_green_25.
     */
    int[] imagesPercentBatteryNetwork = {

            R.drawable.pd_green_5,  R.drawable.pd_green_5,  R.drawable.pd_green_5,  R.drawable.pd_green_5,  R.drawable.pd_green_5,  R.drawable.pd_green_5,  R.drawable.pd_green_5,  R.drawable.pd_green_5,  R.drawable.pd_green_5,
            R.drawable.pd_green_10, R.drawable.pd_green_10, R.drawable.pd_green_10, R.drawable.pd_green_10, R.drawable.pd_green_10, R.drawable.pd_green_10,
            R.drawable.pd_green_15, R.drawable.pd_green_15, R.drawable.pd_green_15, R.drawable.pd_green_15,
            R.drawable.pd_green_20, R.drawable.pd_green_20, R.drawable.pd_green_20, R.drawable.pd_green_20, R.drawable.pd_green_20,
            R.drawable.pd_green_25, R.drawable.pd_green_25, R.drawable.pd_green_25, R.drawable.pd_green_25,R.drawable.pd_green_30,
            R.drawable.pd_green_30, R.drawable.pd_green_30, R.drawable.pd_green_30, R.drawable.pd_green_30, R.drawable.pd_green_30,
            R.drawable.pd_green_35, R.drawable.pd_green_35, R.drawable.pd_green_35, R.drawable.pd_green_35, R.drawable.pd_green_35, R.drawable.pd_green_35,
            R.drawable.pd_green_40, R.drawable.pd_green_40, R.drawable.pd_green_40, R.drawable.pd_green_40, R.drawable.pd_green_40,
            R.drawable.pd_green_45, R.drawable.pd_green_45, R.drawable.pd_green_45, R.drawable.pd_green_45, R.drawable.pd_green_45,
            R.drawable.pd_green_50, R.drawable.pd_green_50, R.drawable.pd_green_50, R.drawable.pd_green_50, R.drawable.pd_green_50,
            R.drawable.pd_green_55, R.drawable.pd_green_55, R.drawable.pd_green_55,R.drawable.pd_green_55, R.drawable.pd_green_55,
            R.drawable.pd_green_60, R.drawable.pd_green_60, R.drawable.pd_green_60, R.drawable.pd_green_60, R.drawable.pd_green_60,
            R.drawable.pd_green_65, R.drawable.pd_green_65, R.drawable.pd_green_65, R.drawable.pd_green_65, R.drawable.pd_green_65,
            R.drawable.pd_green_70, R.drawable.pd_green_70, R.drawable.pd_green_70, R.drawable.pd_green_70, R.drawable.pd_green_70,
            R.drawable.pd_green_75, R.drawable.pd_green_75, R.drawable.pd_green_75, R.drawable.pd_green_75, R.drawable.pd_green_75,
            R.drawable.pd_green_80, R.drawable.pd_green_80, R.drawable.pd_green_80, R.drawable.pd_green_80, R.drawable.pd_green_80,
            R.drawable.pd_green_85, R.drawable.pd_green_85, R.drawable.pd_green_85, R.drawable.pd_green_85, R.drawable.pd_green_85,
            R.drawable.pd_green_90, R.drawable.pd_green_90, R.drawable.pd_green_90, R.drawable.pd_green_90, R.drawable.pd_green_90,
            R.drawable.pd_green_95, R.drawable.pd_green_95, R.drawable.pd_green_95, R.drawable.pd_green_95, R.drawable.pd_green_95, R.drawable.pd_green_100

    };

    /**
     * The Flurry session opened here is closed in onStop, so each start/stop pair brackets one
     * visible period of the screen.
     */
    @Override
    protected void onStart(){
        super.onStart();
        FlurryAgent.onStartSession(this, AppConf.flurryId);
        cb.onStart(this);

    }

    @Override
    protected void onStop(){
        super.onStop();
        FlurryAgent.onEndSession(this);
        cb.onStop(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering before the views exist is workable because the receiver runs on the main
        // thread, so its first onReceive cannot run until onCreate has returned and the fields
        // below are set.
        registerReceiver(mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        // Must come before setContentView further down, which Android requires for
        // requestWindowFeature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> pages = new ArrayList<View>();

        View page = inflater.inflate(R.layout.main, null);

        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Loaded once from assets and shared by the text views on all three pages.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/metror.ttf");

        percent = (TextView) page.findViewById(R.id.tvPercent);


        tvBatteryYellow = (TextView) page.findViewById(R.id.textViewBatteryYellow);
        tvBatteryRed = (TextView) page.findViewById(R.id.TextViewBatteryRed);
        tvBatteryBlue = (TextView) page.findViewById(R.id.textViewBatteryBlue);
        tvBatteryGreen = (TextView) page.findViewById(R.id.textViewBatteryGreen);
        tvBatteryYellow.setTypeface(font);
        // Sizes set here in code override whatever size the layout gives these views.
        tvBatteryYellow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        tvBatteryRed.setTypeface(font);
        tvBatteryRed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        tvBatteryBlue.setTypeface(font);
        tvBatteryBlue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        tvBatteryGreen.setTypeface(font);
        tvBatteryGreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);


        progressBar = (ImageView) page.findViewById(R.id.ivProgressBar);
        ivBatteryYellow = (ImageView) page.findViewById(R.id.ivBatteryYellow);
        ivBatteryRed = (ImageView) page.findViewById(R.id.ivBatteryRed);
        ivBatteryBlue = (ImageView) page.findViewById(R.id.ivBatteryBlue);
        ivBatteryGreen = (ImageView) page.findViewById(R.id.ivBatteryGreen);


        tvTitle = (TextView) page.findViewById(R.id.textViewTitle);

        tvMusic = (TextView) page.findViewById(R.id.tvMusic);
        tvMusic.setTypeface(font);
        tvMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvDisplay = (TextView) page.findViewById(R.id.tvDisplay);
        tvDisplay.setTypeface(font);
        tvDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvStandby = (TextView) page.findViewById(R.id.tvStandBy);
        tvStandby.setTypeface(font);
        tvStandby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvNetwork = (TextView) page.findViewById(R.id.tvNetwork);
        tvNetwork.setTypeface(font);
        tvNetwork.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);



        tvTitle.setTypeface(font);
        percent.setTypeface(font);
        percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

        // The order of additions to pages is the pager order: index 0 is the main gauge, and 1 and
        // 2 are the calculator pages that onClickNext and onClickPrev step between.
        pages.add(page);

        // The page local is reused for the next inflation, which is safe because the previous view
        // is already held by the list.
        page = inflater.inflate(R.layout.calculation_battery, null); // create a second page or multiple pages like this

        tvTitleCalc = (TextView) page.findViewById(R.id.textViewTitleCalculation);
        tvTitleCalc.setTypeface(font);

        tvGroup1Tab1 = (TextView) page.findViewById(R.id.tvGroup1Tab1);
        tvGroup1Tab2 = (TextView) page.findViewById(R.id.tvGroup1Tab2);
        tvGroup2Tab1 = (TextView) page.findViewById(R.id.tvGroup2Tab1);
        tvGroup2Tab2 = (TextView) page.findViewById(R.id.tvGroup2Tab2);
        tvGroup2Tab3 = (TextView) page.findViewById(R.id.tvGroup2Tab3);
        tvGroup3Tab1 = (TextView) page.findViewById(R.id.tvGroup3Tab1);
        tvGroup3Tab2 = (TextView) page.findViewById(R.id.tvGroup3Tab2);
        tvGroup4Tab1 = (TextView) page.findViewById(R.id.tvGroup4Tab1);
        tvGroup5Tab1 = (TextView) page.findViewById(R.id.tvGroup5Tab1);
        tvGroup5Tab2 = (TextView) page.findViewById(R.id.tvGroup5Tab2);
        tvGroup6Tab1 = (TextView) page.findViewById(R.id.tvGroup6Tab1);
        tvGroup6Tab2 = (TextView) page.findViewById(R.id.tvGroup6Tab2);
        pages.add(page);

        page = inflater.inflate(R.layout.calculation_battery2, null); // create a third page

        // Overwrites the field set for the second page; the second page's title keeps the font set
        // above.
        tvTitleCalc = (TextView) page.findViewById(R.id.textViewTitleCalculation);
        tvTitleCalc.setTypeface(font);

        tvGroup7Tab1 = (TextView) page.findViewById(R.id.tvGroup7Tab1);
        tvGroup7Tab2 = (TextView) page.findViewById(R.id.tvGroup7Tab2);
        tvGroup8Tab1 = (TextView) page.findViewById(R.id.tvGroup8Tab1);
        tvGroup9Tab1 = (TextView) page.findViewById(R.id.tvGroup9Tab1);
        tvGroup10Tab1 = (TextView) page.findViewById(R.id.tvGroup10Tab1);
        tvGroup11Tab1 = (TextView) page.findViewById(R.id.tvGroup11Tab1);
        tvGroup11Tab2 = (TextView) page.findViewById(R.id.tvGroup11Tab2);
        tvGroup12Tab1 = (TextView) page.findViewById(R.id.tvGroup12Tab1);
        tvGroup12Tab2 = (TextView) page.findViewById(R.id.tvGroup12Tab2);
        pages.add(page);
        // The adapter receives the three views in the order they were added.
        SlidePagerAdapter pagerAdapter = new SlidePagerAdapter(pages);

        // The pager is created in code rather than from a layout, and setContentView makes it fill
        // the whole window.
        viewPager = new ViewPager(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        setContentView(viewPager);

        // cb() must stay inside onCreate, because onStart uses the Chartboost instance it stores.
        MAT();
        rateOnGooglePlay();



        cb();

        // Push setup runs last; it may show a Toast for push extras carried by the launch intent.
        pw();

    }

    /**
     * Starts the push library with the configured app and sender ids, then handles any push event
     * in the intent that launched the activity.
     */
    private void pw() {

        PushManager pushManager = new PushManager(this, AppConf.PushWooshAppId, AppConf.PushWooshSenderId);
        pushManager.onStartup(this);

        checkMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent first, so that getIntent returns this intent while the message is checked.
        super.onNewIntent(intent);
        setIntent(intent);
        checkMessage(intent);
        // Swapping in an empty intent afterwards means a later getIntent call will not report the
        // same push extras again.
        setIntent(new Intent());

    }

    /**
     * Only the first matching extra key is reported, in the order push, register, unregister,
     * register error, unregister error; an intent with none of them shows nothing.
     */
    private void checkMessage(Intent intent) {
        if (null != intent) {
            if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
              // getExtras cannot be null here, because hasExtra just returned true.
              showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
            } else if (intent.hasExtra("REGISTER_EVENT")) {
                 showMessage("register");
            } else if (intent.hasExtra("UNREGISTER_EVENT")) {
                showMessage("unregister");
            } else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
                showMessage("register error");
            } else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
                showMessage("unregister error");
            }
           }

    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens a Chartboost session, then counts launches in the preference "start" to space out
     * interstitials.
     */
    private void cb() {
        cb = Chartboost.sharedChartboost();
        String appId = AppConf.ChartBoostAppId;
        String appSignature = AppConf.ChartBoostSignature;
        cb.onCreate(this, appId, appSignature, null);
        cb.startSession();

        boolean go=false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The counter starts at 1 and is written back incremented on every call. With a delay of
        // 3, for example, the ad shows on counts 3, 6, 9 and so on. A delay of 0 would make the
        // modulo throw ArithmeticException.
        int start = sp.getInt("start", 1);
        if (start % AppConf.ChartBoostStartDelay == 0) go = true;
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("start", start + 1);
        // The count is committed before the ad is requested, so it advances whether or not the
        // interstitial appears.
        ed.commit();

        if(go) cb.showInterstitial();
    }

    /**
     * Reports an install to MobileAppTracker on every onCreate; any de-duplication is left to the
     * library.
     */
    private void MAT() {
        MobileAppTracker mobileAppTracker = new MobileAppTracker(getBaseContext(), AppConf.MatAdvertiserId, AppConf.MatAppKey, false, false);
        mobileAppTracker.trackInstall();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result stays true for the item handled here; other items take whatever super
        // returns.
        boolean result = true;
        switch (item.getItemId())
        {
            case R.id.menu_more_apps:
                // Opens AppConf.moreAppsUrl in whichever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConf.moreAppsUrl));
                startActivity(intent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }



    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the receiver stops touching this instance's
        // views once it is destroyed.
        super.onDestroy();
        this.unregisterReceiver(this.mBatInfoReceiver);
    }





    /**
     * Moves one page forward; on the last page, index 2, it does nothing.
     */
    public void onClickNext(View v){


        switch (viewPager.getCurrentItem()){
            case 0:
                viewPager.setCurrentItem(1);
                break;
            case 1:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Moves one page back; on the first page, index 0, it does nothing.
     */
    public void onClickPrev(View v){
        switch (viewPager.getCurrentItem()){
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 2:
                viewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Opens the settings screen, whose "notificationCharge" value onResume reads when this
     * activity comes back.
     */
    public void onClickPreferences(View v){
        Intent prefIntent = new Intent(this, PreferencesScreen.class);
        startActivity(prefIntent);
    }

    public void onClickChart(View v){
        startActivity(new Intent(this, ChartActivity.class));
    }

    @Override
    public void onBackPressed() {
        boolean handled = cb.onBackPressed();

        if (!handled) {
            Intent intent = new Intent(this, DialogWithBanner.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A static flag set outside this class; clearing it before finish keeps the next instance
        // from closing immediately on its own onResume.
        if (AppConf.exit) {
            AppConf.exit = false;
            finish();
        } else {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                // Defaults to true, so the notification service runs unless the user has switched
                // it off.
                boolean checkNotifications = prefs.getBoolean("notificationCharge", true);

                if (!checkNotifications) {
                    stopService(new Intent(getApplicationContext(), ServiceNotification.class));

                } else {
                    startService(new Intent(this, ServiceNotification.class));
                }
            editor.commit();
        }
    }

    /**
     * Created as a field initializer, so the object exists before onCreate registers it; being an
     * inner class, it reads and writes this activity's fields directly.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            // Device model and manufacturer are only written to the log.
            String PhoneModel = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            Log.d("PhoneModel", manufacturer +  " " + PhoneModel);


            // Every value shown on all three pages is derived from this one integer.
            level = intent.getIntExtra("level", 0);
            Log.d("Уровень заряда", level + "");
            percent.setText(level + "%");
            Resources res = getResources();
            // Direct array index: the 101-entry table covers levels 0 to 100.
            progressBar.setImageDrawable(res.getDrawable(imagesPercent[level]));


           //Расчет для VoIP разговор по W-Fi
            int resSpeakWiFi = EstimateAlgorithm.runtime(level,voipSpeakWiFi);
//Расчет для VoIP разговор по 3G
            int resVoipSpeakMob = EstimateAlgorithm.runtime(level,voipSpeakMob);
// Расчет видеочата
            int resVideoChat = EstimateAlgorithm.runtime(level,videoChat);
            //Расчет для фотосъемки
            int resPhotography = EstimateAlgorithm.runtime(level,photography);
// Расчет для видеозаписи
            int resVideoRecording = EstimateAlgorithm.runtime(level,videoRecording);
 //Расчет для онлайн радио Wi-Fi
            int resRadioOnlineWifi = EstimateAlgorithm.runtime(level,radioOnlineWifi);
         // Расчет для онлайн радио 3G
            int resRadioOnlineMob = EstimateAlgorithm.runtime(level,radioOnlineMob);
        // Расчет для диктофона
            int resVoiceRecording = EstimateAlgorithm.runtime(level, voiceRecording);
            //Расчет для зарядки от сети
            int resChargingTimeAc = EstimateAlgorithm.runtime(level,chargingTimeAc);
            //Расчет для зарядки от USB
            int resChargingTimeUsb = EstimateAlgorithm.runtime(level,chargingTimeUsb);
            // Расчет для игры "2Д игры"
            int resD2Game = EstimateAlgorithm.runtime(level,d2Game);
            //Расчет для игры "3Д игры"
            int resD3Game = EstimateAlgorithm.runtime(level,d3Game);
            // Расчет для бесшумного режима с включенным дисплеем
            int resReading = EstimateAlgorithm.runtime(level,reading);
            // Расчет для GPS навигация
            int resGpsNavigation = EstimateAlgorithm.runtime(level,gpsNavigation);
            // Расчет для Фонарика (с подсветкой дисплея)
            int resFlashLight = EstimateAlgorithm.runtime(level,flashLight);
            // Расчет для музыки
            int resMusic = EstimateAlgorithm.runtime(level,music);
            // Расчет для просмотра видео
            int resVideo = EstimateAlgorithm.runtime(level,video);
            // Расчет для интернета Wi-Fi
            int resInternetWifi = EstimateAlgorithm.runtime(level,internetWifi);
            // Расчет для интернета Mob
            int resInternetMob = EstimateAlgorithm.runtime(level,internetMob);
            // Расчет для разговора 2G
            int resTalk2G = EstimateAlgorithm.runtime(level,talk2G);
            // Расчет для разговора 3G
            int resTalk3G = EstimateAlgorithm.runtime(level,talk3G);
            // Разбиваем на часы и минуты значения VoIP разговор по W-Fi
            String durationHoursWifi= EstimateAlgorithm.durationHours(resSpeakWiFi);
            // Each runtime result is split into an hours string and a minutes string, which are
            // then joined with " : " when written to the calculator rows.
            String durationMinutesWifi = EstimateAlgorithm.durationMinutes(resSpeakWiFi);
            // Разбиваем на часы и минуты значения VoIP разговор по 3G
            String durationHoursMob= EstimateAlgorithm.durationHours(resVoipSpeakMob);
            String durationMinutesMob = EstimateAlgorithm.durationMinutes(resVoipSpeakMob);
            // Разбиваем на часы и минуты значения видеочата
            String durationHoursVideoChat = EstimateAlgorithm.durationHours(resVideoChat);
            String durationMinutesVideoChat = EstimateAlgorithm.durationMinutes(resVideoChat);
            // Разбиваем на часы и минуты значения фотографии
            String durationHoursPhotography = EstimateAlgorithm.durationHours(resPhotography);
            String durationMinutesPhotography = EstimateAlgorithm.durationMinutes(resPhotography);
            // Разбиваем на часы и минуты значения видеозаписи
            String durationHoursVideoRec = EstimateAlgorithm.durationHours(resVideoRecording);
            String durationMinutesVideoRec = EstimateAlgorithm.durationMinutes(resVideoRecording);
            // Разбиваем на часы и минуты значения онлайн радио W-Fi
            String durationHoursRadioWifi = EstimateAlgorithm.durationHours(resRadioOnlineWifi);
            String durationMinutesRadioWifi = EstimateAlgorithm.durationMinutes(resRadioOnlineWifi);
            // Разбиваем на часы и минуты значения онлайн радио Mob
            String durationHoursRadioMob= EstimateAlgorithm.durationHours(resRadioOnlineMob);
            String durationMinutesRadioMob = EstimateAlgorithm.durationMinutes(resRadioOnlineMob);
            // Разбиваем на часы и минуты значения диктофона
            String durationHoursVoiceRec = EstimateAlgorithm.durationHours(resVoiceRecording);
            String durationMinutesVoiceRec = EstimateAlgorithm.durationMinutes(resVoiceRecording);
            // Разбиваем на часы и минуты значения зарядки ac
            String durationHoursChargeAc = EstimateAlgorithm.durationHours(resChargingTimeAc);
            String durationMinutesChargeAc = EstimateAlgorithm.durationMinutes(resChargingTimeAc);
            // Разбиваем на часы и минуты значения зарядки usb
            String durationHoursChargeUsb = EstimateAlgorithm.durationHours(resChargingTimeUsb);
            String durationMinutesChargeUsb = EstimateAlgorithm.durationMinutes(resChargingTimeUsb);
            // Разбиваем на часы и минуты значения игры 2Д
            String durationHours2DGame = EstimateAlgorithm.durationHours(resD2Game);
            String durationMinutes2DGame = EstimateAlgorithm.durationMinutes(resD2Game);
            // Разбиваем на часы и минуты значения игры 3Д
            String durationHours3DGame = EstimateAlgorithm.durationHours(resD3Game);
            String durationMinutes3DGame = EstimateAlgorithm.durationMinutes(resD3Game);
            // Разбиваем на часы и минуты значения бесшумного режима
            String durationHoursReading = EstimateAlgorithm.durationHours(resReading);
            String durationMinutesReading = EstimateAlgorithm.durationMinutes(resReading);
            // Разбиваем на часы и минуты значения GPS навигация
            String durationHoursGps = EstimateAlgorithm.durationHours(resGpsNavigation);
            String durationMinutesGps = EstimateAlgorithm.durationMinutes(resGpsNavigation);
            // Разбиваем на часы и минуты значения Фонарика
            String durationHoursFlashlight = EstimateAlgorithm.durationHours(resFlashLight);
            String durationMinutesFlashlight = EstimateAlgorithm.durationMinutes(resFlashLight);
            // Разбиваем на часы и минуты значения Музыки
            String durationHoursMusic = EstimateAlgorithm.durationHours(resMusic);
            String durationMinutesMusic = EstimateAlgorithm.durationMinutes(resMusic);
            // Разбиваем на часы и минуты значения Просмотра видео (Дисплей не гаснет)
            String durationHoursVideo = EstimateAlgorithm.durationHours(resVideo);
            String durationMinutesVideo = EstimateAlgorithm.durationMinutes(resVideo);
            // The internet and call rows follow the same hours and minutes split as those above.
            String durationHoursInternetWiFi = EstimateAlgorithm.durationHours(resInternetWifi);
            String durationMinutesInternetWiFi = EstimateAlgorithm.durationMinutes(resInternetWifi);
            String durationHoursInternetMob = EstimateAlgorithm.durationHours(resInternetMob);
            String durationMinutesInternetMob = EstimateAlgorithm.durationMinutes(resInternetMob);
            String durationHoursTalk2G = EstimateAlgorithm.durationHours(resTalk2G);
            String durationMinutesTalk2G = EstimateAlgorithm.durationMinutes(resTalk2G);
            String durationHoursTalk3G = EstimateAlgorithm.durationHours(resTalk3G);
            String durationMinutesTalk3G = EstimateAlgorithm.durationMinutes(resTalk3G);


            //Вывод значений в калькулятор
            tvGroup1Tab1.setText(durationHoursWifi + " : " + durationMinutesWifi);//VoIP
            // Each row pairs with one constant declared at the top of the class, for example
            // tvGroup1Tab2 with voipSpeakMob through resVoipSpeakMob.
            tvGroup1Tab2.setText(durationHoursMob + " : " + durationMinutesMob);//VoIP 3G
            tvGroup2Tab1.setText(durationHoursVideoChat + " : " + durationMinutesVideoChat);//Видеочат
            tvGroup2Tab2.setText(durationHoursPhotography + " : " + durationMinutesPhotography);//Фотосъемка
            tvGroup2Tab3.setText(durationHoursVideoRec + " : " + durationMinutesVideoRec);//Видеозапись
            tvGroup3Tab1.setText(durationHoursRadioWifi + " : " + durationMinutesRadioWifi);//Радио online Wi-Fi
            tvGroup3Tab2.setText(durationHoursRadioMob + " : " + durationMinutesRadioMob);//Радио online Mob
            tvGroup4Tab1.setText(durationHoursVoiceRec + " : " + durationMinutesVoiceRec);//Диктофон
            tvGroup5Tab1.setText(durationHoursChargeAc + " : " + durationMinutesChargeAc);//Зарядка от сети
            tvGroup5Tab2.setText(durationHoursChargeUsb + " : " + durationMinutesChargeUsb);//Зарядка от USB
            tvGroup6Tab1.setText(durationHours2DGame + " : " + durationMinutes2DGame);//Игра для телефона и планшета 2Д
            tvGroup6Tab2.setText(durationHours3DGame + " : " + durationMinutes3DGame);//Игра для телефона и планшета 3Д
            tvGroup7Tab1.setText(durationHoursReading + " : " + durationMinutesReading);//Режим Чтение дисплей включен
            tvGroup7Tab2.setText(durationHoursGps + " : " + durationMinutesGps);//GPS навигация
            tvGroup8Tab1.setText(durationHoursFlashlight + " : " + durationMinutesFlashlight);//Фонарик (с подсветкой дисплея)
            tvGroup9Tab1.setText(durationHoursMusic + " : " + durationMinutesMusic);//Музыка
            tvGroup10Tab1.setText(durationHoursVideo + " : " + durationMinutesVideo);//Просмотр видео (Дисплей не гаснет)
            tvGroup11Tab1.setText(durationHoursInternetWiFi + " : " + durationMinutesInternetWiFi);//Интернет W-Fi
            tvGroup11Tab2.setText(durationHoursInternetMob + " : " + durationMinutesInternetMob);//Интернет Mob
            tvGroup12Tab1.setText(durationHoursTalk2G + " : " + durationMinutesTalk2G);//Разговор 2G
            tvGroup12Tab2.setText(durationHoursTalk3G + " : " + durationMinutesTalk3G);//Разговор 3G

            //Формула расчета использования ресурсов на основании текущего уровня заряда
            resUseMusic = (level * 3)/100 + 20; //Формула процент использования батареи для музыки
            // Integer division truncates, so for level 50 the four values are 21, 41, 10 and 22.
            // Over levels 0 to 100 they stay within 20..23, 40..42, 10..11 and 20..24, which keeps
            // them inside the 101-entry tables.
            resUseDisplay = (level * 2)/100 + 40; // Формула процент использования батареи для дисплея
            resUseStandby = (level * 1)/100 + 10; //Формула процент использования батареи в режиме ожидания
            resUseNetwork = (level * 4)/100 + 20; //Формула процент использования батареи в режиме сети/Bluetooth
            // Logs the level with all four computed percentages in one line under the tag myLogs.
            Log.d("myLogs", level + " " + resUseMusic + " "
                    + resUseDisplay + " " + resUseStandby + " "
                    + resUseNetwork);

            // The percentages are used unchanged as table indices, so an image and its label
            // always come from the same number.
            ivBatteryYellow.setImageDrawable(res.getDrawable(imagesPercentBatteryMusic[resUseMusic]));
            ivBatteryRed.setImageDrawable(res.getDrawable(imagesPercentBatteryDisplay[resUseDisplay]));
            ivBatteryBlue.setImageDrawable(res.getDrawable(imagesPercentBatteryStandby[resUseStandby]));
            ivBatteryGreen.setImageDrawable(res.getDrawable(imagesPercentBatteryNetwork[resUseNetwork]));
            // The labels show the exact percentage, while the image shows that percentage rounded
            // to its drawable step, for example 21% with pd_yellow_20.
            tvBatteryYellow.setText(resUseMusic + "%");
            tvBatteryRed.setText(resUseDisplay + "%");
            tvBatteryBlue.setText(resUseStandby + "%");
            tvBatteryGreen.setText(resUseNetwork + "%");
        }
    };

    /**
     * Rate app on Google Play.
     *
     * @return the boolean
     */
    private boolean rateOnGooglePlay() {
        // Returns false only when the rating dialog is shown during this call.
        boolean nextStep = true;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = sp.edit();

        // Defaults are runTime 1, plus 2 and nextRateAt 2, so the first prompt comes on the second
        // launch.
        int runTime = sp.getInt("runTime", 1);
        int plus = sp.getInt("plus", 2);
        int nextRateAt = sp.getInt("nextRateAt", 2);
        // runTime -1 is the stored marker for a user who pressed Rate; from then on nothing is
        // counted or shown.
        if (runTime != -1) {


            // The launch count is committed before it is compared, so it advances even when the
            // dialog is later dismissed.
            editor.putInt("runTime", runTime + 1); //Add by 1
            editor.commit();
            // The gap between prompts doubles: a prompt at run 2 schedules the next at 2 + 4 = 6,
            // then 6 + 8 = 14, then 14 + 16 = 30.
            if (runTime == nextRateAt) {
            	    // The schedule is advanced before the dialog appears, so pressing Later, or
            	    // dismissing the dialog, still moves to the next, larger gap.
            	    editor.putInt("nextRateAt", runTime + plus*2); // Next Rate Time
            	    editor.putInt("plus", plus*2);
                    editor.commit();
                    nextStep = false;
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle(R.string.app_name);
                    alert.setMessage(R.string.support_app);
                    alert.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The market: URI opens the app's store page; NO_HISTORY keeps
                                    // the store activity off the back stack, and
                                    // CLEAR_WHEN_TASK_RESET drops it when the task is reset.
                                    Intent marketIntent = new Intent(
                                            Intent.ACTION_VIEW, Uri.parse("market://details?id=com.daltatia.saving"));
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                    startActivity(marketIntent);
                                    // Stores the -1 marker so that the check above stops any
                                    // further prompts.
                                    editor.putInt("runTime", -1);
                                    editor.commit();
                                }
                            }
                    );
                    // Later needs no action of its own, because the next prompt was already
                    // scheduled above.
                    alert.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }
                    );//Creating a "Later"
                    alert.show();
            }
        }
        // onCreate does not store this result.
        return nextStep;
    }

}
