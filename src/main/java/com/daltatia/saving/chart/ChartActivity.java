/*
 * Finds today's midnight and shows it as a date. Then it reads every level recorded by
 * ServiceNotification, keeps those from midnight on, and passes them to the graph with their times
 * shifted to milliseconds since midnight.
 */
package com.daltatia.saving.chart;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.daltatia.saving.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Today's date and a graph of the levels that ServiceNotification recorded today.
 */
public class ChartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Records made before this instant belong to earlier days, so a record made two days ago,
        // as ChartActivityTest writes one, is left out.
        long start = midnight.getTimeInMillis();
        ((TextView) findViewById(R.id.tvDate)).setText(DateFormat.getDateInstance().format(midnight.getTime()));

        List<long[]> today = new ArrayList<long[]>();
        for (long[] record : ServiceNotification.records(this)) {
            if (record[0] >= start) {
                // After the shift a record made at 06:00 becomes {21600000, level}, which is the x
                // unit that ViewGraphics divides by a day.
                today.add(new long[] {record[0] - start, record[1]});
            }
        }
        ((ViewGraphics) findViewById(R.id.ViewGraphics2)).setPoints(today);
    }
}
